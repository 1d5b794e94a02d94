#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class path and makes R.

1. Each AAR that Maven copied to target/aar-files is unzipped to target/aar/<name>; its classes.jar and
   libs/*.jar are unzipped into target/classes (META-INF left out, but for *.kotlin_module).
2. Each AAR's res is copied to target/aar-res/<name>, mended for Debian's aapt (v1).
3. aapt links src/main/res with the libraries' res against Debian's framework-res.apk, writes R.java for
   the app's package, com.prilaren.hpe, org.litepal and every library package into target/build-src, and
   the resource apk to target/android/resources.ap_, with src/main/assets (an asset whose name aapt v1
   rejects, not ASCII, is added to the apk after aapt).
4. target/native/libopencv_java4.so links to Debian's OpenCV Java binding (libopencv406-jni, which
   .ci/run installs), the library that the splash loads as "opencv_java4"; tests run with
   java.library.path=target/native.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_EXTRA = ['com.prilaren.hpe', 'org.litepal']
RENAMED = set()
ANY = 'reference|string|integer|float|boolean|color|dimension|fraction'


def unzip_classes(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def framework_attrs():
    cache = os.path.join(T, 'android', 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out)))
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def mend_values(text, known):
    # <id name=".."/> is not read by aapt v1
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # percentages as dimens
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def attr(m):
        tag = m.group(0)
        name = m.group(1)
        if name.startswith('android:'):
            short = name[len('android:'):]
            if short not in known:
                # unknown to this framework: an app attr that keeps the R.styleable field name
                RENAMED.add(short)
                return re.sub(r'\s+format="[^"]*"', '', tag.replace('name="android:%s"' % short, 'name="android_%s"' % short))
            return re.sub(r'\s+format="[^"]*"', '', tag)
        return tag
    text = re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/?>', attr, text)
    return text


def mend_res(src, dst, known):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                with open(os.path.join(dirpath, f), encoding='utf-8') as fh:
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', fh.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(src):
        folder = os.path.basename(dirpath)
        if dirpath == src:
            continue
        api = re.search(r'-v(\d+)$', folder)
        if api and int(api.group(1)) >= 30:
            continue
        outdir = os.path.join(dst, os.path.relpath(dirpath, src))
        os.makedirs(outdir, exist_ok=True)
        for f in files:
            p = os.path.join(dirpath, f)
            if not f.endswith('.xml'):
                shutil.copy(p, outdir)
                continue
            with open(p, encoding='utf-8') as fh:
                text = fh.read()
            for k, v in macros.items():
                text = text.replace('@macro/' + k, v)
            if folder.startswith('values'):
                text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
                text = mend_values(text, known)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            with open(os.path.join(outdir, f), 'w', encoding='utf-8') as fh:
                fh.write(text)


def main():
    aars = os.path.join(T, 'aar-files')
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    known = framework_attrs()
    seen = os.path.join(T, 'aar-res', '_renamed.txt')
    if os.path.exists(seen):
        with open(seen) as fh:
            RENAMED.update(fh.read().split())
    res_dirs, packages = [], []
    for f in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        out = os.path.join(T, 'aar', name)
        mark = os.path.join(out, '.done')
        if not os.path.exists(mark):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, f)) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')):
                res = os.path.join(T, 'aar-res', name)
                shutil.rmtree(res, ignore_errors=True)
                mend_res(os.path.join(out, 'res'), res, known)
            open(mark, 'w').close()
        # the classes of a later clean build come back without the AAR's folder being new
        if not os.path.exists(os.path.join(classes, '.aar-' + name)):
            libs = os.path.join(out, 'libs')
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    unzip_classes(j, classes)
            open(os.path.join(classes, '.aar-' + name), 'w').close()
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as fh:
            pkg = re.search(r'package="([^"]+)"', fh.read()).group(1)
        res = os.path.join(T, 'aar-res', name)
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            packages.append(pkg)
    # the framework attrs that this framework-res lacks, defined once as app attrs
    compat = os.path.join(T, 'aar-res', '_compat', 'values')
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, 'attrs.xml'), 'w') as fh:
        fh.write('<resources>\n' + ''.join('    <attr name="android_%s" format="%s"/>\n' % (a, ANY) for a in sorted(RENAMED)) + '</resources>\n')
    with open(os.path.join(T, 'aar-res', '_renamed.txt'), 'w') as fh:
        fh.write('\n'.join(sorted(RENAMED)))
    res_dirs.append(os.path.dirname(compat))
    apk_dir = os.path.join(T, 'android')
    os.makedirs(apk_dir, exist_ok=True)
    gen = os.path.join(T, 'build-src')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK]
    if os.path.isdir(os.path.join(ROOT, 'src/main/res')):
        cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    # aapt (v1) takes no asset whose name is not ASCII ("Invalid filename"), where Android's own build
    # packs every asset as it is: aapt is told to leave these out, and they are added to the package
    # under their own names after it.
    unicode_assets = []
    if os.path.isdir(assets):
        cmd += ['-A', assets]
        for d, _, files in os.walk(assets):
            unicode_assets += [os.path.join(d, f) for f in files if not f.isascii()]
        if unicode_assets:
            cmd += ['--ignore-assets', ':'.join(['!.svn', '!.git', '!.ds_store', '!*.scc', '.*', '<dir>_*', '!CVS',
                                                 '!thumbs.db', '!picasa.ini', '!*~']
                                                + ['!' + os.path.basename(f) for f in unicode_assets])]
    extra = [p for p in dict.fromkeys(APP_EXTRA + packages) if p != 'com.accordion.pro.camera']
    cmd += ['-J', gen, '--extra-packages', ':'.join(extra), '-F', os.path.join(apk_dir, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    with zipfile.ZipFile(os.path.join(apk_dir, 'resources.ap_'), 'a') as apk:
        for f in unicode_assets:
            apk.write(f, 'assets/' + os.path.relpath(f, assets).replace(os.sep, '/'), zipfile.ZIP_STORED)
    link_native()


def link_native():
    native = os.path.join(T, 'native')
    os.makedirs(native, exist_ok=True)
    found = sorted(glob.glob('/usr/lib/jni/libopencv_java4*.so') + glob.glob('/usr/lib/*/jni/libopencv_java4*.so'))
    link = os.path.join(native, 'libopencv_java4.so')
    if os.path.lexists(link):
        os.remove(link)
    if found:
        os.symlink(found[-1], link)
    else:
        sys.stderr.write('no libopencv_java4*.so (Debian libopencv406-jni): the splash will not load OpenCV\n')


if __name__ == '__main__':
    main()
