# Stands in for the board's firmware: links a pseudo-terminal at the given path, answers 'x' to the
# probe "xxx" and prints each settings frame it receives.
import os, pty, sys, tty

master, slave = pty.openpty()
tty.setraw(slave)
link = sys.argv[1]
if os.path.islink(link):
	os.remove(link)
os.symlink(os.ttyname(slave), link)
buf = b''
while True:
	buf += os.read(master, 64)
	while True:
		if buf[:3] == b'xxx':
			os.write(master, b'x')
			buf = buf[3:]
		elif len(buf) >= 9 and buf[0] == 85 and buf[7:9] == b'UU':
			button, mode, channel, note, low, high = buf[1:7]
			print(f'button={button} mode={mode} channel={channel} note={note} dmx={low | high << 8}', flush=True)
			buf = buf[9:]
		elif len(buf) >= 9:
			buf = buf[1:]
		else:
			break
