# a bigger, longer burst of bright flashes when a power-up is taken
texture=/DO/flash.png
count=32
rate=2000
life=800
speed=14
direction=90
spread=360
size=1.2
size_end=0.3
alpha=1
gravity=6
loop=0
