#!/usr/bin/env python3
"""Build step: puts the AARs' classes on the class path and makes R with Debian's aapt (v1).

Usage: resources.py <basedir> <target dir> <framework-res.apk>

- Each AAR, unzipped to target/aar/<name>, gives its classes.jar (and libs/*.jar) to
  target/classes, or to target/test-classes for the test-only AARs.
- Its res is copied to target/aar-res/<name>, rewritten where aapt v1 rejects aapt2's forms.
- aapt packages the app's res (first, highest priority) with every AAR's res, writes R for
  the app and every AAR package to target/generated-sources/r and the resources to
  target/resources.ap_.
- Robolectric reads them through com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TEST_AARS = ("monitor", "espresso-idling-resource")
# R packages the code reads whose library is replaced in stubs/ (uCrop's R holds appcompat's resources)
EXTRA_PACKAGES = ("com.yalantis.ucrop",)

basedir, target, framework = sys.argv[1:4]
aar_root = os.path.join(target, "aar")
res_root = os.path.join(target, "aar-res")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(basedir, "src", "main", "res")
assets = os.path.join(basedir, "src", "main", "assets")
apk = os.path.join(target, "resources.ap_")


def extract_jars(aar, out):
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or not info.filename.endswith(".class"):
                    continue
                dest = os.path.join(out, info.filename)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with z.open(info) as src, open(dest, "wb") as dst:
                    shutil.copyfileobj(src, dst)


def skip_folder(name):
    m = re.search(r"-v(\d+)$", name)
    return m is not None and int(m.group(1)) >= 30


def rewrite_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<attr\s+name=\"android:lStar\"\s*/>", '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r"<item\s+name=\"android:lStar\"\s*>[^<]*</item>", "", text)

    def drop_format(m):
        tag = m.group(0)
        if 'name="android:' in tag:
            tag = re.sub(r"\s+format=\"[^\"]*\"", "", tag)
        return tag
    text = re.sub(r"<attr\b[^>]*>", drop_format, text)
    return text


def rewrite(text, folder, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
    if folder.startswith("values"):
        text = rewrite_values(text, macros)
    if folder.startswith("layout"):
        text = text.replace("\"@id/", "\"@+id/")
    return text


def copy_res(src, dest):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, f), encoding="utf-8") as fh:
                    for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", fh.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        if skip_folder(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, f)
            d = os.path.join(dest, folder, f)
            if f.endswith(".xml"):
                with open(s, encoding="utf-8") as fh:
                    text = fh.read()
                with open(d, "w", encoding="utf-8") as fh:
                    fh.write(rewrite(text, folder, macros))
            else:
                shutil.copyfile(s, d)


def package_of(aar):
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as fh:
        return re.search(r"package=\"([^\"]+)\"", fh.read()).group(1)


def unpack():
    """Unzips each AAR that the build copied to target/aar-files into target/aar/<name>."""
    files = os.path.join(target, "aar-files")
    for f in sorted(os.listdir(files)):
        dest = os.path.join(aar_root, f[:-len(".aar")])
        if f.endswith(".aar") and not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(dest)


def main():
    unpack()
    packages = []
    res_dirs = []
    for name in sorted(os.listdir(aar_root)):
        aar = os.path.join(aar_root, name)
        if not os.path.isdir(aar):
            continue
        test_only = any(name.startswith(t) for t in TEST_AARS)
        marker = os.path.join(aar, ".extracted")
        if not os.path.exists(marker) or not os.path.isdir(classes):
            extract_jars(aar, test_classes if test_only else classes)
            open(marker, "w").close()
        if test_only:
            continue
        packages.append(package_of(aar))
        res = os.path.join(aar, "res")
        if os.path.isdir(res):
            dest = os.path.join(res_root, name)
            if not os.path.isdir(dest):
                copy_res(res, dest)
            res_dirs.append(dest)

    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "-M", manifest, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages) | set(EXTRA_PACKAGES))),
            "-I", framework, "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)

    props = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % manifest)
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_custom_package=com.app.simple\n")


main()
