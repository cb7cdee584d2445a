#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs Maven copied to target/aars, puts their jars on the
class path (target/classes, target/test-classes), makes R with Debian's aapt for the app and each AAR
package, and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
APP_PACKAGES = ('com.xiaoywlscb.app', 'com.lf.yao')


def unpack(aar, dest, classes):
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_res(os.path.join(dest, 'res'))
    for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/versions')])


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(set(re.findall(r'android:attr/(\w+)', out)))))
    return set(open(cache).read().split())


ATTRS = None


def fix_res(res):
    """Old aapt reads API 29 resources only: newer framework attributes become local ones or go."""
    global ATTRS
    ATTRS = ATTRS or framework_attrs()
    unknown = lambda m: m not in ATTRS
    for d in glob.glob(os.path.join(res, '*-v3[0-9]*')):
        shutil.rmtree(d)
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        src = open(path, encoding='utf-8').read()
        out = re.sub(r'<id name=', '<item type="id" name=', src).replace('="@id/', '="@+id/')
        out = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', out)
        out = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', out)
        out = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', out)
        out = re.sub(r'<attr name="android:(\w+)"\s*/>',
                     lambda m: '<attr name="android_%s" format="reference|string|color|dimension|boolean|integer|float"/>' % m.group(1)
                     if unknown(m.group(1)) else m.group(0), out)
        out = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                     lambda m: '' if unknown(m.group(1)) else m.group(0), out)
        out = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), out)
        if out != src:
            open(path, 'w', encoding='utf-8').write(out)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def write_r(package, symbols, ids):
    """The AAR's own R, holding its R.txt names with the app's final ids (as AGP does)."""
    classes = {}
    for line in symbols:
        parts = line.split(' ', 3)
        if len(parts) == 4:
            classes.setdefault(parts[1], []).append((parts[0], parts[2], ids.get((parts[1], parts[2]), parts[3])))
    body = ''.join('  public static final class %s {\n%s  }\n' % (
        kind, ''.join('    public static %s %s = %s;\n' % (t, n, v) for t, n, v in fields))
        for kind, fields in classes.items())
    dest = os.path.join(T, 'generated-sources', 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def main():
    res_dirs, libs = [], []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(T, 'aars', scope, '*.aar'))):
            dest = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
            unpack(aar, dest, os.path.join(T, classes))
            if scope == 'main':
                if os.path.isdir(os.path.join(dest, 'res')):
                    res_dirs += ['-S', os.path.join(dest, 'res')]
                libs.append(dest)
    r_dir = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    os.makedirs(os.path.join(T, 'r-symbols'), exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res',
                    '--extra-packages', ':'.join(APP_PACKAGES[1:])] + res_dirs +
                   ['-J', r_dir, '--output-text-symbols', os.path.join(T, 'r-symbols'),
                    '-F', os.path.join(T, 'app-resources.ap_')], check=True)
    # aapt refuses non-ASCII asset names (the label files), so the assets are added to the package here.
    with zipfile.ZipFile(os.path.join(T, 'app-resources.ap_'), 'a', zipfile.ZIP_DEFLATED) as apk:
        for path in glob.glob('src/main/assets/**/*', recursive=True):
            if os.path.isfile(path):
                apk.write(path, 'assets/' + os.path.relpath(path, 'src/main/assets'))
    ids = {}
    for line in open(os.path.join(T, 'r-symbols', 'R.txt')):
        parts = line.rstrip('\n').split(' ', 3)
        ids[(parts[1], parts[2])] = parts[3]
    for lib in libs:
        txt, manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if os.path.exists(txt) and os.path.getsize(txt) and os.path.exists(manifest):
            package = package_of(manifest)
            if package and package not in APP_PACKAGES:
                write_r(package, open(txt).read().splitlines(), ids)
    here = os.getcwd()
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('\n'.join([
        'android_merged_manifest=%s/src/main/AndroidManifest.xml' % here,
        'android_resource_apk=%s/%s/app-resources.ap_' % (here, T),
        'android_merged_assets=%s/src/main/assets' % here,
        'android_custom_package=com.lf.yao', '']))


if __name__ == '__main__':
    main()
