#!/usr/bin/env python3
"""The resource step: unpacks the AARs, puts their classes on the class path, and has Debian's aapt
make the resource package and every R, with the ids of the committed R.java pinned."""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
AARS = T + '/aars'
PKG = 'jaltavo.randomlivecall.videocall.livechat.live.call'
COMMITTED_R = 'src/main/java/' + PKG.replace('.', '/') + '/R.java'
ANDROID = AARS + '/android-all-14.jar'

res_dirs, packages = [], []
os.makedirs(T + '/classes', exist_ok=True)
for aar in sorted(glob.glob(AARS + '/*.aar')):
    out = aar[:-4]
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(T + '/classes', [n for n in z.namelist() if not n.startswith('META-INF/')])
        for f in glob.glob(out + '/res/**/*.xml', recursive=True):
            s = open(f, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr\b[^>]*?)\sformat="[^"]*"([^>]*?name="android:)', r'\1\2', s)
            s = re.sub(r'(<attr\b[^>]*?name="android:[^"]*")([^>]*?)\sformat="[^"]*"', r'\1\2', s)
            s = s.replace('="@id/', '="@+id/')
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            open(f, 'w', encoding='utf-8').write(s)
    if os.path.isdir(out + '/res') and os.listdir(out + '/res'):
        res_dirs.append(out + '/res')
        m = re.search(r'package="([^"]+)"', open(out + '/AndroidManifest.xml', encoding='utf-8').read())
        packages.append(m.group(1))


# assets: the app's own, plus the PeerJS client that the call page loads, taken from the npm registry
ASSETS = T + '/assets'
if not os.path.exists(ASSETS + '/peerjs.min.js'):
    os.makedirs(T + '/npm', exist_ok=True)
    subprocess.run(['npm', 'pack', 'peerjs@1.5.5', '--pack-destination', T + '/npm', '--silent'], check=True, stdout=subprocess.DEVNULL)
    subprocess.run(['tar', 'xzf', T + '/npm/peerjs-1.5.5.tgz', '-C', T + '/npm'], check=True)
    os.makedirs(ASSETS, exist_ok=True)
    shutil.copy(T + '/npm/package/dist/peerjs.min.js', ASSETS)
if os.path.isdir('src/main/assets'):
    shutil.copytree('src/main/assets', ASSETS, dirs_exist_ok=True)


def aapt(extra, *args):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res'] + extra
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', ASSETS]
    cmd += ['-I', ANDROID, '--extra-packages', ':'.join(sorted(set(packages)))] + list(args)
    subprocess.run(cmd, check=True)


# first pass: which resources exist
os.makedirs(T + '/symbols', exist_ok=True)
os.makedirs(T + '/generated-sources/r', exist_ok=True)
aapt([], '-J', T + '/symbols', '--output-text-symbols', T + '/symbols')
defined = set()
for line in open(T + '/symbols/R.txt'):
    p = line.split()
    if len(p) >= 3 and p[0] == 'int':
        defined.add((p[1], p[2]))

styles = {}
for f in glob.glob('src/main/res/values*/*.xml'):
    for name in re.findall(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
        styles[name.replace('.', '_')] = name

# pins: every resource of the committed R.java that exists, and every id, at its committed value
kind, pins = None, ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for line in open(COMMITTED_R, encoding='utf-8'):
    m = re.search(r'class (\w+) \{', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'int (\w+) = (-?\d+);', line)
    if not m or kind in ('attr', 'anim', 'styleable'):
        continue
    name, value = m.group(1), int(m.group(2)) & 0xffffffff
    if kind == 'id':
        pins.append(f'<item type="id" name="{name}"/>')
    elif (kind, name) not in defined:
        continue
    rname = styles.get(name) if kind == 'style' else name
    if rname is None:
        continue
    pins.append(f'<public type="{kind}" name="{rname}" id="0x{value:08x}"/>')
pins.append('</resources>')
os.makedirs(T + '/pins/values', exist_ok=True)
open(T + '/pins/values/public.xml', 'w').write('\n'.join(pins) + '\n')

aapt(['-S', T + '/pins'], '-J', T + '/generated-sources/r', '-F', T + '/resources.ap_')

os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
root = os.getcwd()
with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_resource_apk={root}/{T}/resources.ap_\n'
            f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
            f'android_custom_package={PKG}\n')
