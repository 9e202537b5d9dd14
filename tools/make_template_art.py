# Writes the stub server's collage-template layers (stubs/resourceserver/data/template): 900 px wide
# masks, as the template code scales them (BitmapTrimmer: size / 900), and one overlay per template.
import struct, zlib, os

W, H = 900, 1200
BASE = os.path.join(os.path.dirname(__file__), '..', 'stubs', 'resourceserver', 'data', 'template')

def png(path, pixel):
    rows = b''.join(b'\x00' + b''.join(struct.pack('4B', *pixel(x, y)) for x in range(W)) for y in range(H))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', W, H, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def rect(x0, y0, x1, y1):
    return lambda x, y: (255, 255, 255, 255) if x0 <= x < x1 and y0 <= y < y1 else (0, 0, 0, 0)

def border(width, color):
    return lambda x, y: color + (255,) if x < width or y < width or x >= W - width or y >= H - width else (0, 0, 0, 0)

layouts = {
    'classic/frame/1': [rect(40, 40, 440, 1160), rect(460, 40, 860, 1160)],
    'classic/frame/2': [rect(60, 60, 840, 1140)],
    'modern/frame/1': [rect(100, 150, 800, 1050)],
    'modern/frame/2': [rect(40, 40, 860, 590), rect(40, 610, 860, 1160)],
}
colors = {'classic': (200, 40, 40), 'modern': (40, 60, 200)}
for folder, masks in layouts.items():
    for i, mask in enumerate(masks, 1):
        png(os.path.join(BASE, folder, 'layer_%d.png' % i), mask)
    png(os.path.join(BASE, folder, 'layer_frame.png'), border(30, colors[folder.split('/')[0]]))
