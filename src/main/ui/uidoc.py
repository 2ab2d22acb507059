#!/usr/bin/env python3
"""Turns the readable UI descriptions in src/main/ui into the game's binary files.

    uidoc.py SOURCE_DIR OUTPUT_DIR

SOURCE_DIR/docs/NAME.ui  -> OUTPUT_DIR/ui/NAME.bin     (a screen: sprite sheet + component tree)
SOURCE_DIR/group/NAME.ui -> OUTPUT_DIR/group/NAME.bin  (a sprite sheet only)
SOURCE_DIR/map/NAME.txt  -> OUTPUT_DIR/map/NAME.bin    (a terrain grid, see terrain() below)

A description is one statement a line; '#' starts a comment. Sprite sheet statements:
    image FILE                       an image under /png/
    sprite IMAGE X Y W H             a rectangle of an image (numbered from 0 in order)
    animation NAME SPRITE... [time=N]
                                     an animation, one frame a sprite ('-' for an empty frame);
                                     SPRITE@X,Y places the sprite at X,Y from the anchor, and
                                     A+B draws sprites A and B in one frame; time is the number
                                     of ticks each frame lasts (1 if not given)
Every other line is a component; indentation (two spaces a level) makes it a child of the
component above it. A component line is  TYPE NAME ARGS...  where NAME is '-' for none, and ARGS
are numbers, "text" and key=value options:
    panel NAME W H [bg=RRGGBB]
    text NAME "TEXT" [color=RRGGBB] [size=0|1|2] [bold]          size 0 large, 1 normal, 2 small
    field NAME W H [color=RRGGBB] [size=..] [align=0|1|2] [valign=0|1|2] [styles=KEY:RRGGBB,...]
                                                                 a multi-line text field; text
                                                                 inside <KEY>..</KEY> takes
                                                                 that style's colour
    button NAME W H [bg=RRGGBB] [down=RRGGBB] [off=RRGGBB] ["LABEL"] [color=RRGGBB] [icon=ANIM]
                                                                 normal, pressed and disabled faces
    check NAME W H [bg=RRGGBB] [mark=RRGGBB]                     a check box
    clip NAME SPRITE                                             one sprite
    anim NAME ANIMATION                                          an animation (index or name)
    list NAME W H [spacing=N] [bg=RRGGBB]                        a scrolling list; the button
                                                                 after its last row reads "更多"
    grid NAME CELL_W CELL_H ROWS COLS [gap=N] [bg=RRGGBB]
    page NAME SPRITE ACTIVE_SPRITE                               a page number strip
    tab NAME W H [item=N] [bg=RRGGBB] [down=RRGGBB]              a tab strip W long, tabs N wide
    number NAME SPRITE [digits=N]                                digits from a strip of ten sprites
    bar NAME VALUE TRACK_SPRITE FILL_SPRITE                      a bar
    progress NAME W H TRACK_SPRITE FILL_SPRITE [bg=RRGGBB]       a progress bar
    slider NAME W H TRACK_SPRITE FILL_SPRITE [knob=N] [bg=RRGGBB] a progress bar with a knob
Options for all: at=X,Y places the component inside its parent (AbsoluteLayout).

A terrain description (map/NAME.txt) holds:
    size W H                         the grid, W columns (x) by H rows (y)
    fill TYPE                        every cell
    rect TYPE X Y W H                a rectangle of cells
Types are 0..15; cell (x, y) is number x*H + y, and two cells share a byte, the even cell in the
high nibble.
"""
import os
import re
import shlex
import struct
import sys


def utf(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b


def short(v):
    return struct.pack('>h', v)


def integer(v):
    return struct.pack('>i', v)


def byte(v):
    return struct.pack('>b', v)


def boolean(v):
    return b'\x01' if v else b'\x00'


def colour(text):
    return int(text, 16)


class Sheet:
    """The AnimationData block: images, sprites, placed parts, frames and animations."""

    def __init__(self):
        self.images, self.sprites, self.animations = [], [], []

    def statement(self, words):
        if words[0] == 'image':
            self.images.append(words[1])
        elif words[0] == 'sprite':
            image = self.images.index(words[1])
            self.sprites.append((image,) + tuple(int(w) for w in words[2:6]))
        elif words[0] == 'animation':
            time = 1
            frames = []
            for w in words[2:]:
                if w.startswith('time='):
                    time = int(w[5:])
                elif w == '-':
                    frames.append([])
                else:
                    parts = []
                    for p in w.split('+'):
                        sprite, _, at = p.partition('@')
                        x, y = (int(v) for v in at.split(',')) if at else (0, 0)
                        if not 0 <= int(sprite) < len(self.sprites):
                            raise ValueError('no sprite ' + sprite)
                        parts.append((int(sprite), x, y))
                    frames.append(parts)
            self.animations.append((words[1], frames, time))
        else:
            return False
        return True

    def animation(self, ref):
        if re.fullmatch(r'-?\d+', ref):
            return int(ref)
        return [a[0] for a in self.animations].index(ref)

    def encode(self):
        out = short(len(self.images)) + b''.join(utf(n) for n in self.images)
        out += short(len(self.sprites)) + b''.join(b''.join(short(x) for x in s) for s in self.sprites)
        parts = []  # (sprite, x, y), untransformed
        for _, frames, _ in self.animations:
            for frame in frames:
                for part in frame:
                    if part not in parts:
                        parts.append(part)
        out += short(len(parts)) + b''.join(short(s) + short(x) + short(y) + short(0) for s, x, y in parts)
        out += short(0)  # no slots
        count = sum(len(frames) for _, frames, _ in self.animations)
        out += short(count)
        for _, frames, time in self.animations:
            for frame in frames:
                out += short(len(frame)) + b''.join(short(parts.index(p)) for p in frame) + short(0) + short(time)
        out += short(len(self.animations))
        index = 0
        for name, frames, _ in self.animations:
            out += utf(name) + short(len(frames)) + b''.join(short(index + i) for i in range(len(frames)))
            index += len(frames)
        return out


def font(opts, default='FFFFFF'):
    size = int(opts.get('size', '1'))
    return utf('SystemFont') + integer(colour(opts.get('color', default))) + byte(0) + byte(size) + byte(1 if 'bold' in opts else 0) + boolean(False)


def component(cls, name, self_data, children=()):
    out = utf(cls) + boolean(name is not None) + (utf(name) if name is not None else b'') + utf('AbsoluteLayout') + self_data
    out += integer(len(children))
    for child, (x, y) in children:
        out += child + short(x) + short(y)
    return out


def panel(w, h, bg=None, name=None):
    return component('PanelComponent', name, short(w) + short(h) + boolean(bg is not None) + (integer(bg) if bg is not None else b''))


def label(text, opts, default='FFFFFF'):
    return component('TextComponent', None, utf(text) + boolean(False) + font(opts, default))


def button(name, w, h, opts, text):
    """Normal, pressed and disabled faces, each with the label when there is one."""
    up = panel(w, h, colour(opts.get('bg', '3A6EA5')))
    down = panel(w, h, colour(opts.get('down', '1F3F66')))
    off = panel(w, h, colour(opts.get('off', '5A5A5A')))
    has = text is not None
    data = up + down
    data += boolean(has) + (label(text, opts) if has else b'')
    data += boolean(has) + (label(text, opts) if has else b'')
    data += boolean(True) + off + boolean(has) + (label(text, {'size': opts.get('size', '1'), 'color': '9A9A9A'}) if has else b'')
    data += boolean('icon' in opts) + (short(opts['icon']) if 'icon' in opts else b'')
    return data


def progress(w, h, track, fill, opts):
    bar = component('BarComponent', None, short(w) + short(track) + short(fill) + byte(0))
    return panel(w, h, colour(opts.get('bg', '333333'))) + bar + short(0) + byte(0)


def build(kind, name, args, opts, text, sheet):
    nums = [int(a) for a in args]
    if kind == 'panel':
        bg = colour(opts['bg']) if 'bg' in opts else None
        return 'PanelComponent', short(nums[0]) + short(nums[1]) + boolean(bg is not None) + (integer(bg) if bg is not None else b'')
    if kind == 'text':
        return 'TextComponent', utf(text or '') + boolean('interactive' in opts) + font(opts)
    if kind == 'field':
        if nums[0] < 48:
            raise ValueError('a text field must be wider than one glyph and half a line')
        styles = [s.rsplit(':', 1) for s in opts['styles'].split(',')] if 'styles' in opts else []
        data = short(nums[0]) + short(nums[1]) + short(2) + byte(int(opts.get('align', '0'))) + byte(int(opts.get('valign', '0'))) + boolean(False)
        data += byte(len(styles)) + b''.join(utf(k) + font({'color': c, 'size': opts.get('size', '1')}) for k, c in styles)
        return 'TextFieldComponent', data + boolean('interactive' in opts) + font(opts)
    if kind == 'button':
        if 'icon' in opts:
            opts['icon'] = sheet.animation(opts['icon'])
        return 'ButtonComponent', button(name, nums[0], nums[1], opts, text)
    if kind == 'check':
        w, h = nums[0], nums[1]
        bg = colour(opts.get('bg', '556677'))
        mark = colour(opts.get('mark', '33CC33'))
        return 'CheckBoxComponent', panel(w, h, bg) + panel(w, h, colour(opts.get('down', '334455'))) + panel(w - 8, h - 8, mark) + panel(w - 8, h - 8, mark)
    if kind == 'clip':
        return 'ClipComponent', byte(0) + short(nums[0])
    if kind == 'anim':
        return 'AnimationComponent', byte(0) + short(sheet.animation(args[0] if args else text))
    if kind == 'list':
        w, h = nums[0], nums[1]
        more = component('ButtonComponent', None, button(None, w, 40, {'bg': '2E4460', 'down': '4A6FA5', 'size': '2'}, '更多'))
        return 'ListComponent', panel(w, h, colour(opts.get('bg', '26364A'))) + boolean(False) + short(int(opts.get('spacing', '0'))) + short(0) + boolean(True) + more + more + boolean(False)
    if kind == 'grid':
        cw, ch, rows, cols = nums[:4]
        if rows * cols <= 0:
            raise ValueError('a grid needs rows and columns')
        bg = colour(opts['bg']) if 'bg' in opts else None
        gap = int(opts.get('gap', '0'))
        return 'GridComponent', panel(cw, ch, bg) + boolean(False) + boolean(False) + short(rows) + short(cols) + short(gap) + short(gap)
    if kind == 'page':
        return 'PageComponent', boolean(False) + font(opts) + short(nums[0]) + short(nums[1]) + integer(4) + integer(4) + byte(0)
    if kind == 'tab':
        w, h = nums[0], nums[1]
        item = int(opts.get('item', '120'))
        first = component('ButtonComponent', None, button(None, item, h, opts, None))
        selected = component('ButtonComponent', None, button(None, item, h, {'bg': opts.get('down', '1F3F66'), 'down': opts.get('down', '1F3F66')}, None))
        return 'TabComponent', first + boolean(True) + selected + label('', opts) + byte(0) + short(4) + short(w)
    if kind == 'number':
        if sheet.sprites[nums[0]][3] < 10:
            raise ValueError('a digit strip is ten digits wide')
        digits = opts.get('digits')
        return 'NumberComponent', short(nums[0]) + boolean(digits is not None) + (byte(int(digits)) if digits is not None else b'')
    if kind == 'bar':
        return 'BarComponent', short(nums[0]) + short(nums[1]) + short(nums[2]) + byte(0)
    if kind == 'progress':
        w, h, track, fill = nums[:4]
        return 'ProgressBarComponent', progress(w, h, track, fill, opts)
    if kind == 'slider':
        w, h, track, fill = nums[:4]
        knob = int(opts.get('knob', str(h)))
        knob_button = component('ButtonComponent', None, button(None, knob, h, {'bg': 'D0D0D0', 'down': 'FFFFFF'}, None))
        bar = component('ProgressBarComponent', None, progress(w, h, track, fill, opts))
        return 'SliderComponent', knob_button + bar
    raise ValueError('unknown component ' + kind)


def check_sprites(kind, args, sheet):
    """Bars, pages, numbers and clips index the sprite table; the bar's fill width divides."""
    nums = [int(a) for a in args if re.fullmatch(r'-?\d+', a)]
    used = {'clip': nums[:1], 'page': nums[:2], 'number': nums[:1], 'bar': nums[1:3],
            'progress': nums[2:4], 'slider': nums[2:4]}.get(kind, [])
    for s in used:
        if not 0 <= s < len(sheet.sprites):
            raise ValueError('no sprite %d' % s)
        if sheet.sprites[s][3] <= 0:
            raise ValueError('sprite %d has no width' % s)


def parse(path):
    sheet = Sheet()
    stack = []  # (indent, [cls, name, data, children])
    roots = []
    with open(path, encoding='utf-8') as f:
        for number, line in enumerate(f, 1):
            stripped = line.split('#', 1)[0].rstrip() if '"' not in line else line.rstrip('\n')
            if not stripped.strip() or stripped.lstrip().startswith('#'):
                continue
            indent = len(stripped) - len(stripped.lstrip(' '))
            words = shlex.split(stripped.strip())
            try:
                if indent == 0 and sheet.statement(words):
                    continue
            except Exception as e:
                raise SystemExit('%s:%d: %s' % (path, number, e))
            kind, name, rest = words[0], words[1], words[2:]
            args, opts, text = [], {}, None
            for w in rest:
                if '=' in w and not re.search(r'\s', w) and re.fullmatch(r'\w+=.*', w):
                    k, v = w.split('=', 1)
                    opts[k] = v
                elif re.fullmatch(r'-?\d+', w) and text is None:
                    args.append(w)
                elif w in ('bold', 'interactive'):
                    opts[w] = True
                else:
                    text = w
            try:
                check_sprites(kind, args, sheet)
                cls, data = build(kind, None if name == '-' else name, args, opts, text, sheet)
            except Exception as e:
                raise SystemExit('%s:%d: %s' % (path, number, e))
            x, y = (int(v) for v in opts.get('at', '0,0').split(','))
            node = [cls, None if name == '-' else name, data, [], (x, y)]
            while stack and stack[-1][0] >= indent:
                stack.pop()
            if stack:
                stack[-1][1][3].append(node)
            else:
                roots.append(node)
            stack.append((indent, node))
    return sheet, roots


def encode(node):
    cls, name, data, children, _ = node
    return component(cls, name, data, [(encode(c), c[4]) for c in children])


def terrain(path):
    """A terrain grid: two 4-bit types a byte, cell x*H + y, the even cell in the high nibble."""
    width = height = None
    cells = None
    with open(path, encoding='utf-8') as f:
        for number, line in enumerate(f, 1):
            words = line.split('#', 1)[0].split()
            if not words:
                continue
            try:
                values = [int(w) for w in words[1:]]
                if words[0] == 'size':
                    width, height = values
                    cells = bytearray(width * height)
                elif words[0] == 'fill':
                    cells[:] = bytes([values[0]]) * len(cells)
                elif words[0] == 'rect':
                    kind, x0, y0, w, h = values
                    for x in range(max(0, x0), min(width, x0 + w)):
                        for y in range(max(0, y0), min(height, y0 + h)):
                            cells[x * height + y] = kind
                else:
                    raise ValueError('unknown statement ' + words[0])
                if any(not 0 <= v <= 15 for v in cells):
                    raise ValueError('a terrain type is 0..15')
            except Exception as e:
                raise SystemExit('%s:%d: %s' % (path, number, e))
    if len(cells) % 2:
        cells.append(0)
    return bytes((cells[i] << 4) | cells[i + 1] for i in range(0, len(cells), 2))


def main(source, output):
    for folder, ext in (('docs', 'ui'), ('group', 'group')):
        src = os.path.join(source, folder)
        if not os.path.isdir(src):
            continue
        dst = os.path.join(output, ext)
        os.makedirs(dst, exist_ok=True)
        for file in sorted(os.listdir(src)):
            if not file.endswith('.ui'):
                continue
            sheet, roots = parse(os.path.join(src, file))
            body = sheet.encode()
            if folder == 'docs':
                if len(roots) != 1:
                    raise SystemExit('%s: a screen has exactly one root component' % file)
                body += encode(roots[0])
            with open(os.path.join(dst, file[:-3] + '.bin'), 'wb') as out:
                out.write(body)
    src = os.path.join(source, 'map')
    if os.path.isdir(src):
        dst = os.path.join(output, 'map')
        os.makedirs(dst, exist_ok=True)
        for file in sorted(os.listdir(src)):
            if file.endswith('.txt'):
                with open(os.path.join(dst, file[:-4] + '.bin'), 'wb') as out:
                    out.write(terrain(os.path.join(src, file)))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
