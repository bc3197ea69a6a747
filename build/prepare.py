#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (there is no Android Gradle plugin here).

1. Unpacks every AAR that Maven resolved (target/aars-*.txt) and puts its classes on the class path:
   target/classes (target/test-classes for test-only AARs) is laid anew from them on every build, so
   no class of a file that has since been left out stays behind.
2. Copies src/main/java and stubs/ into target/src-main, less the files named in build/left-out.txt.
3. Compiles the AARs' and the app's resources with Debian's aapt2 against framework-res.apk into
   target/app-resources.ap_ (the APK that Robolectric loads) and target/R.txt.
4. Writes R.java for nl.rd.app (every symbol) and for each AAR's package (its own symbols).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "nl.rd.app"


def read_paths(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack_aar(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(T, "aars", name)
    stamp = os.path.join(dest, ".unpacked")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        os.makedirs(classes_dir, exist_ok=True)
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        open(stamp, "w").close()
    return name, dest


def lay_classes(unpacked, classes_dir):
    shutil.rmtree(classes_dir, ignore_errors=True)
    for d, _, files in os.walk(unpacked):
        out = os.path.join(classes_dir, os.path.relpath(d, unpacked))
        os.makedirs(out, exist_ok=True)
        for fn in files:
            os.link(os.path.join(d, fn), os.path.join(out, fn))


def copy_sources():
    left_out = set()
    with open(os.path.join(ROOT, "build", "left-out.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                left_out.add(line)
    out = os.path.join(T, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    for top in ("src/main/java", "stubs"):
        base = os.path.join(ROOT, top)
        for d, _, files in os.walk(base):
            for fn in files:
                if not fn.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, fn), base)
                if rel in left_out:
                    continue
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, fn), os.path.join(out, rel))


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
V30_PLUS = re.compile(r"-v(\d+)(-|$)")


def patch_res(src, dest):
    """Copies a library's res/ with the edits that aapt2 against API 29 framework resources needs."""
    macros = {}
    for d, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(".xml") and os.path.basename(d).startswith("values"):
                for m in MACRO.finditer(open(os.path.join(d, fn), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        m = V30_PLUS.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for fn in sorted(os.listdir(os.path.join(src, folder))):
            sp = os.path.join(src, folder, fn)
            dp = os.path.join(dest, folder, fn)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if not fn.endswith(".xml"):
                shutil.copy2(sp, dp)
                continue
            text = open(sp, encoding="utf-8").read()
            text = MACRO.sub("", text)
            text = re.sub(r"@macro/([\w.]+)", lambda x: macros[x.group(1)], text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            open(dp, "w", encoding="utf-8").write(text)


def aapt2(*args):
    subprocess.run([AAPT2, *args], check=True)


def compile_res(name, res_dir, patch):
    out = os.path.join(T, "res-compiled", name + ".zip")
    if patch and os.path.exists(out):
        return out
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if patch:
        patched = os.path.join(T, "aar-res", name)
        shutil.rmtree(patched, ignore_errors=True)
        patch_res(res_dir, patched)
        res_dir = patched
    aapt2("compile", "--dir", res_dir, "-o", out)
    return out


def read_r_txt(path):
    symbols = []
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


def write_r(package, symbols, values, final):
    mod = "public static final" if final else "public static"
    by_type = {}
    for jtype, rtype, name, value in symbols:
        if values is not None:
            value = values.get((rtype, name))
            if value is None and rtype == "styleable" and name.endswith("_android_lStar"):
                value = values.get((rtype, name.replace("_android_lStar", "_lStar")))
            if value is None:
                value = "{ }" if jtype == "int[]" else "0"
        by_type.setdefault(rtype, []).append("    %s %s %s = %s;" % (mod, jtype, name, value.replace("{", "new int[] {") if jtype == "int[]" else value))
    out = os.path.join(T, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, lines in by_type.items():
            f.write("  public static final class %s {\n%s\n  }\n" % (rtype, "\n".join(lines)))
        f.write("}\n")


def main():
    libs = []
    main_aars = read_paths("aars-main.txt")
    for aar in main_aars:
        libs.append(unpack_aar(aar, os.path.join(T, "aar-classes")))
    for aar in read_paths("aars-test.txt"):
        if aar not in main_aars:
            unpack_aar(aar, os.path.join(T, "aar-test-classes"))
    lay_classes(os.path.join(T, "aar-classes"), os.path.join(T, "classes"))
    lay_classes(os.path.join(T, "aar-test-classes"), os.path.join(T, "test-classes"))
    copy_sources()

    zips = []
    for name, dest in libs:
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            zips.append(compile_res(name, res, True))
    app_res = os.path.join(ROOT, "src", "main", "res")
    zips.reverse()  # aapt2 -R: the last one wins; dependents are listed first.
    if os.path.isdir(app_res):
        zips.append(compile_res("app", app_res, False))
    link = ["link", "-o", os.path.join(T, "app-resources.ap_"), "-I", FRAMEWORK,
            "--manifest", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "--auto-add-overlay",
            "--output-text-symbols", os.path.join(T, "R.txt"),
            # the resource ids that the code names by number keep their values
            "--stable-ids", os.path.join(ROOT, "build", "stable-ids.txt")]
    for z in zips:
        link += ["-R", z]
    aapt2(*link)

    shutil.rmtree(os.path.join(T, "generated-sources", "r"), ignore_errors=True)
    app_symbols = read_r_txt(os.path.join(T, "R.txt"))
    values = {(rtype, name): value for _, rtype, name, value in app_symbols}
    write_r(APP_PACKAGE, app_symbols, None, True)
    seen = {APP_PACKAGE}
    for name, dest in libs:
        r_txt = os.path.join(dest, "R.txt")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if package not in seen:
            seen.add(package)
            write_r(package, read_r_txt(r_txt), values, False)


if __name__ == "__main__":
    main()
