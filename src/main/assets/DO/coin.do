# a short burst of gold sparkles where a coin is taken
texture=/DO/spark.png
count=12
rate=1200
life=450
speed=9
direction=90
spread=360
size=0.6
size_end=0.2
alpha=1
gravity=12
loop=0
