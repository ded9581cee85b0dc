#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars, merges their classes into target/classes, and builds R and the
resource package (resources.ap_) with Debian's aapt2 from the libraries' res folders and the app's src/main/res, linked
against Debian's framework-res.apk. Writes com/android/tools/test_config.properties for Robolectric."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(base, 'target')
app = os.path.join(base, '..', 'src', 'main')
framework = '/usr/share/android-framework-res/framework-res.apk'
unpacked, classes = os.path.join(target, 'unpacked'), os.path.join(target, 'classes')
flat, gen = os.path.join(target, 'flat'), os.path.join(target, 'generated-sources', 'r')
AAPT2_BAD_DIR = re.compile(r'-v(3[1-9]|[4-9]\d)\b')


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('failed: ' + ' '.join(cmd[:3]) + '\n' + r.stdout + r.stderr)


def rewrite_res(res):
    """Makes a copy of current library resources readable for aapt2 2.19: drops the folders qualified for API 31 and
    later, puts each @macro reference's value in its place, and drops the android:lStar attribute."""
    macros = {}
    for d in os.listdir(res):
        if AAPT2_BAD_DIR.search(d):
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if p.endswith('.xml'):
                s = open(p, encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                    macros[name] = value
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if not p.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def main():
    aars = sorted(f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar'))
    stamp = os.path.join(unpacked, 'stamp')
    packages = []
    if not os.path.exists(stamp) or open(stamp).read() != '\n'.join(aars):
        shutil.rmtree(unpacked, ignore_errors=True)
        shutil.rmtree(flat, ignore_errors=True)
        os.makedirs(flat)
        for aar in aars:
            d = os.path.join(unpacked, aar[:-4])
            with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
                z.extractall(d)
            for jar in ['classes.jar'] + ['libs/' + j for j in (os.listdir(os.path.join(d, 'libs')) if os.path.isdir(os.path.join(d, 'libs')) else [])]:
                if os.path.exists(os.path.join(d, jar)):
                    with zipfile.ZipFile(os.path.join(d, jar)) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/MANIFEST')])
            res = os.path.join(d, 'res')
            if os.path.isdir(res) and os.listdir(res):
                rewrite_res(res)
                run(['aapt2', 'compile', '--dir', res, '-o', os.path.join(flat, aar[:-4] + '.zip')])
        open(stamp, 'w').write('\n'.join(aars))
    for aar in aars:
        m = re.search(r'package="([\w.]+)"', open(os.path.join(unpacked, aar[:-4], 'AndroidManifest.xml')).read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    appflat = os.path.join(target, 'app-res.zip')
    if os.path.exists(appflat):
        os.remove(appflat)
    run(['aapt2', 'compile', '--dir', os.path.join(app, 'res'), '-o', appflat])
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt2', 'link', '-o', apk, '-I', framework, '--manifest', os.path.join(app, 'AndroidManifest.xml'),
           '--java', gen, '--auto-add-overlay', '--extra-packages', ':'.join(packages)]
    for f in sorted(os.listdir(flat)):
        cmd += ['-R', os.path.join(flat, f)]
    run(cmd + ['-R', appflat])
    core = os.path.join(gen, 'androidx', 'core', 'R.java')
    s = open(core).read()
    m = re.search(r'public static (final )?int ColorStateListItem_lStar=(\w+);', s)
    s = s.replace(m.group(0), m.group(0) + '\n    public static ' + (m.group(1) or '') + 'int ColorStateListItem_android_lStar=' + m.group(2) + ';')
    open(core, 'w').write(s)
    tools = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.soltezo.finder.planner.gss\n'
                % (os.path.abspath(os.path.join(app, 'AndroidManifest.xml')), os.path.abspath(apk)))


main()
