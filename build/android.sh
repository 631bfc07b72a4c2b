#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs' classes into the output, and builds the
# resource table with Debian's aapt (v1): `apt-get install aapt android-framework-res`.
set -euo pipefail
shopt -s nullglob
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar/*/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$target/classes"
  done
done

# Resources: src/main/res and the AARs' res into one table, resources.ap_. The hand-written R classes stay:
# a public.xml made from them pins each name that the table defines to its id. R classes for the AAR
# packages come from the table, with the names of each AAR's R.txt.
src=$base/src/main/java
hand="$src/app/testwallet/accessticket/R.java $src/com/brivabex/revolutpay/R.java
  $src/com/brivabex/cardpayments/ui/R.java $src/androidx/viewpager/R.java"
apk=$target/android/resources.ap_
if [ -f "$apk" ] && [ -f "$target/test-classes/com/android/tools/test_config.properties" ] \
    && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$0" $hand \
    "$target"/aar/*/*.aar -newer "$apk" | head -1)" ]; then
  exit 0
fi
# the AARs' res is copied again when the script or an AAR changed
if [ ! -f "$apk" ] || [ -n "$(find "$0" "$target"/aar/*/*.aar -newer "$apk" | head -1)" ]; then
  rm -rf "$target/android/res"
fi
python3 - "$base" "$target" $hand <<'EOF'
import glob, os, re, shutil, subprocess, sys

base, target, hand = sys.argv[1], sys.argv[2], sys.argv[3:]
out = f'{target}/android'
framework = '/usr/share/android-framework-res/framework-res.apk'
# android attrs newer than Debian's framework-res (API 29), at their ids in android-all's android.R$attr
newer_attrs = {'lStar': ('float', 0x01010647)}


def aapt(*args):
    run = subprocess.run(['aapt', 'package', '-f', *args], capture_output=True, text=True)
    if run.returncode:
        sys.exit(run.stdout + run.stderr)


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text)


def symbols(path):
    """R.txt lines: {(type, name): (java type, value)}"""
    table = {}
    for line in open(path):
        java, kind, name, value = line.rstrip('\n').split(' ', 3)
        table[kind, name] = java, value
    return table


# the AARs' res, rewritten for aapt1: macros expanded, a number or fraction in a dimen as a typed item, <id> as
# <item type="id">, no format on android: attrs; folders for API 30 and up left out
aars = []
for d in sorted(glob.glob(f'{target}/aar/*/*/')):
    package = re.search(r'package="([^"]+)"', open(d + 'AndroidManifest.xml').read()).group(1)
    aars.append((package, d))
macros = {}
for package, d in aars:
    for values in glob.glob(d + 'res/values/*.xml'):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values).read()))
expand = lambda m: re.sub(r'@macro/(\w+)', expand, macros[m.group(1)])
res_dirs = []
for package, d in aars:
    if not glob.glob(d + 'res/*/*'):
        continue
    copy = f'{out}/res/{os.path.basename(d.rstrip("/"))}'
    res_dirs.append(copy)
    if os.path.isdir(copy):
        continue
    for path in glob.glob(d + 'res/*/*'):
        if int((re.findall(r'-v(\d+)$', os.path.dirname(path)) or [0])[0]) > 29:
            continue  # Debian's framework-res is API 29
        dest = copy + path[len(d) + 3:]
        if not path.endswith('.xml'):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(path, dest)
            continue
        text = re.sub(r'@macro/(\w+)', expand, open(path).read())
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+)(%?)\s*</dimen>', lambda m: '<item type="dimen" name="%s" '
                      'format="%s">%s%s</item>' % (m[1], 'fraction' if m[3] else 'float', m[2], m[3]), text)
        text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr [^>]*"android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', '', m.group()), text)
        write(dest, text)

# a small framework package with the newer android attrs
extra = f'{out}/framework-extra'
write(f'{extra}/AndroidManifest.xml', '<manifest package="android"/>\n')
write(f'{extra}/res/values/attrs.xml', '<resources>\n' + ''.join(
    f'  <attr name="{name}" format="{fmt}"/>\n  <public type="attr" name="{name}" id="{id:#010x}"/>\n'
    for name, (fmt, id) in newer_attrs.items()) + '</resources>\n')
aapt('-x', '-M', f'{extra}/AndroidManifest.xml', '-S', f'{extra}/res', '-F', f'{extra}/framework-extra.apk')

# the hand-written R classes: {(type, name): id}
pins, owner = {}, {}


def pin(path, key, id):
    if pins.setdefault(key, id) != id or owner.setdefault(id, key) != key:
        sys.exit(f'{path}: {key[0]}/{key[1]} = {id:#x} clashes with the other R classes')


for path in hand:
    text, kind = open(path).read(), None
    for m in re.finditer(r'class (\w+)|int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
        if m.group(1):
            kind = m.group(1)
        elif kind != 'styleable':
            pin(path, (kind, m.group(2)), int(m.group(3), 0))
    # the attrs of the styleable arrays, named by their index fields
    arrays = {name: [int(v, 0) for v in re.findall(r'0x\w+|\d+', values)]
              for name, values in re.findall(r'int\[\] (\w+) = (?:new int\[\] )?\{([^}]*)\}', text)}
    for field, index in re.findall(r'int (\w+)(?: = (\w+))?;', text):
        array = max((a for a in arrays if field.startswith(a + '_')), key=len, default=None)
        if array and not field.startswith(array + '_android_'):
            pin(path, ('attr', field[len(array) + 1:]), arrays[array][int(index or '0', 0)])

manifest = f'{base}/src/main/AndroidManifest.xml'
os.makedirs(f'{out}/r', exist_ok=True)
common = ['-M', manifest, '-I', f'{extra}/framework-extra.apk', '-I', framework, '--auto-add-overlay',
          '--min-sdk-version', '24']
sources = sum((['-S', d] for d in [f'{out}/ids', f'{base}/src/main/res', *res_dirs]), [])
# each @+id declared up front: aapt1 takes an @id/ before its @+id/ only so
ids = {i for d in sources[1::2] for path in glob.glob(f'{d}/*/*.xml') for i in re.findall(r'"@\+id/(\w+)"', open(path).read())}
write(f'{out}/ids/values/ids.xml', '<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
      + '</resources>\n')

# first pass: the names the table defines
aapt(*common, *sources, '-F', f'{out}/defined.ap_')
dump = subprocess.run(['aapt', 'dump', 'resources', f'{out}/defined.ap_'], capture_output=True, text=True).stdout
defined = set(re.findall(r'spec resource 0x\w+ [^:]+:(\w+)/(\S+):', dump))
kinds = {kind for kind, name in defined}
public = {(k, n): pins[k, n.replace('.', '_')] for k, n in defined if (k, n.replace('.', '_')) in pins}
# every type of the table is pinned at least once, so that type 0x01 stays empty ("First type is not attr!")
type_ids = {kind: id >> 16 & 0xff for (kind, name), id in pins.items()}
free = (t for t in range(2, 256) if t not in type_ids.values())
for kind in sorted(kinds - {kind for kind, name in public}):
    name = min(name for k, name in defined if k == kind)
    type_id = type_ids.get(kind) or next(free)
    entry = max((id & 0xffff for (k, n), id in pins.items() if k == kind), default=-1) + 1
    public[kind, name] = 0x7f000000 | type_id << 16 | entry
write(f'{out}/public/values/public.xml', '<resources>\n' + ''.join(
    f'  <public type="{kind}" name="{name}" id="{id:#010x}"/>\n' for (kind, name), id in sorted(public.items())
) + '</resources>\n')

# second pass: the table with the pinned ids
aapt(*common, '-S', f'{out}/public', *sources, '-F', f'{out}/resources.ap_.tmp', '-J', f'{out}/r',
     '--output-text-symbols', out)
table = symbols(f'{out}/R.txt')
wrong = [f'{k}/{n}' for (k, n), id in public.items() if int(table[k, n.replace('.', '_')][1], 16) != id]
if wrong:
    sys.exit('ids not kept: ' + ' '.join(wrong))

# R classes of the AAR packages that have no hand-written one
for package, d in aars:
    path = f'{target}/generated-sources/r/{package.replace(".", "/")}/R.java'
    names = symbols(d + 'R.txt') if os.path.exists(d + 'R.txt') else {}
    if not names or f'{package.replace(".", "/")}/R.java' in ' '.join(hand):
        continue
    classes = {}
    for (kind, name) in sorted(names):
        if (kind, name) in table:
            java, value = table[kind, name]
            classes.setdefault(kind, []).append(f'    public static {java} {name} = {value};\n')
    write(path, f'package {package};\n\npublic final class R {{\n' + ''.join(
        f'  public static final class {kind} {{\n' + ''.join(lines) + '  }\n' for kind, lines in classes.items()
    ) + '}\n')

write(f'{target}/test-classes/com/android/tools/test_config.properties',
      f'android_merged_manifest={manifest}\nandroid_resource_apk={out}/resources.ap_\n'
      'android_custom_package=app.testwallet.accessticket\n')
os.replace(f'{out}/resources.ap_.tmp', f'{out}/resources.ap_')
EOF
