# dust puffs left behind a sliding mummy: they rise a little, swell and fade
texture=/DO/smoke.png
count=24
rate=30
life=700
speed=2
direction=110
spread=50
size=1
size_end=2.5
alpha=0.7
gravity=-1
loop=1
