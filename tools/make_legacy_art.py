# Writes the plain placeholder art of the legacy collage screen: the emoticon thumbnails
# (res/drawable-nodpi/<group><n>.png), the same images as sticker assets (assets/emoticon/), and the
# background patterns with their group icons (res/drawable-nodpi/pattern_*). Each group has its
# own colour; the images differ by a lighter disc whose size grows with n.
import struct, zlib, os

ROOT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main')
S = 64

def png(path, pixel):
    rows = b''.join(b'\x00' + b''.join(struct.pack('4B', *pixel(x, y)) for x in range(S)) for y in range(S))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', S, S, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def disc(color, n):
    r2 = (4 + 2 * n) ** 2
    light = tuple(min(255, c + 90) for c in color)
    return lambda x, y: (light if (x - S // 2) ** 2 + (y - S // 2) ** 2 < r2 else color) + (255,)

groups = {'emoticon_smile': (230, 180, 30), 'emoticon_new': (230, 120, 30), 'animal_sticker': (120, 80, 40),
          'foods_sticker': (60, 160, 60), 'sticker_love': (220, 40, 90), 'sticker_tager': (60, 90, 200)}
for name, color in groups.items():
    for n in range(1, 12):
        png(os.path.join(ROOT, 'res', 'drawable-nodpi', '%s%d.png' % (name, n)), disc(color, n))
        png(os.path.join(ROOT, 'assets', 'emoticon', '%s%d.png' % (name, n)), disc(color, n))

patterns = {'pattern_dots': (200, 200, 240), 'pattern_warm': (240, 210, 180)}
for name, color in patterns.items():
    png(os.path.join(ROOT, 'res', 'drawable-nodpi', name + '_icon.png'), disc(color, 8))
    for n in range(1, 5):
        stripe = tuple(max(0, c - 40 * n) for c in color)
        png(os.path.join(ROOT, 'res', 'drawable-nodpi', '%s_%d.png' % (name, n)),
            lambda x, y, s=stripe, c=color: (s if (x + y) // 8 % 2 else c) + (255,))

# The scrapbook pieces' shadow is a nine-patch (CollageActivity casts it to NinePatchDrawable):
# a soft grey square whose middle stretches, marked on the 1 px border.
def shadow(x, y):
    if x in (0, S - 1) or y in (0, S - 1):
        edge = (x == 0 or y == 0) and 8 <= (y if x == 0 else x) < S - 8
        return (0, 0, 0, 255) if edge else (0, 0, 0, 0)
    return (0, 0, 0, 60)
old = os.path.join(ROOT, 'res', 'mipmap-mdpi', 'shadow8.png')
if os.path.exists(old):
    os.remove(old)
png(os.path.join(ROOT, 'res', 'mipmap-mdpi', 'shadow8.9.png'), shadow)
