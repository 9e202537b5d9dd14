# Writes the plain placeholder art of the person effects into src/main/assets: the blur shapes
# (blur/mask: a white disc, blur/frame: a ring round it), the drip styles (drip/N.png) and the art
# frames (art/front, art/back). The code names entries 21-46 of the blur shapes .webp; those files
# hold PNG data, which the bitmap decoder reads by content.
import colorsys, math, os, struct, zlib

BASE = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets')
S = 96

def png(rel, pixel):
    rows = b''.join(b'\x00' + b''.join(struct.pack('4B', *pixel(x, y)) for x in range(S)) for y in range(S))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    path = os.path.join(BASE, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', S, S, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def hue(n, total):
    r, g, b = colorsys.hsv_to_rgb((n % total) / total, 0.8, 0.95)
    return int(r * 255), int(g * 255), int(b * 255)

def dist(x, y):
    return math.hypot(x - S / 2, y - S / 2)

for n in range(1, 47):
    ext = 'png' if n <= 20 else 'webp'
    radius = 20 + n % 20
    color = hue(n, 46)
    png('blur/mask/beauty_mask_%d.%s' % (n, ext), lambda x, y: (255, 255, 255, 255) if dist(x, y) <= radius else (0, 0, 0, 0))
    png('blur/frame/beauty_frame_%d.%s' % (n, ext), lambda x, y: color + (255,) if radius - 3 <= dist(x, y) <= radius + 3 else (0, 0, 0, 0))

for n in range(1, 32):
    color = hue(n, 31)
    # a band along the top with drops running down from it, longer every few columns
    png('drip/%d.png' % n, lambda x, y: color + (255,) if y < S // 4 or (x // 8) % 2 == 0 and y < S // 4 + (x * 7 + n * 5) % (S // 2) else (0, 0, 0, 0))

for n in range(1, 28):
    color = hue(n, 27)
    # back: a soft disc behind the person; front: the lower half of a ring over the person
    png('art/back/art_%d_back.png' % n, lambda x, y: color + (140,) if dist(x, y) <= 44 else (0, 0, 0, 0))
    png('art/front/art_%d_front.png' % n, lambda x, y: color + (255,) if 38 <= dist(x, y) <= 46 and y > S / 2 else (0, 0, 0, 0))
