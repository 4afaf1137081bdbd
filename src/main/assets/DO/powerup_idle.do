# a slow glow that swells around a waiting power-up, emitted until it is removed
texture=/DO/glow.png
count=6
rate=5
life=1200
speed=0.5
direction=90
spread=360
size=2.5
size_end=4
alpha=0.5
gravity=0
loop=1
