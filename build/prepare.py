#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks each AAR that Maven resolved (target/aars-*.txt): its classes go into target/classes (the app's AARs)
   or target/test-classes (test-only AARs); its res/ is rewritten into forms that Debian's aapt (v1) reads.
2. Runs aapt: R.java for the app, the packed resources (target/resources.ap_) and R.txt; then an R class for each
   library package, with the app's values; and the file through which Robolectric finds them.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
APP_PACKAGE = "com.fendalio.stick.tv.remote.control"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding="utf-8").read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# ---------------------------------------------------------------- AARs
def aar_dir(aar):
    return os.path.join(T, "aars", os.path.basename(aar)[:-4])


def rewrite_res(res):
    """Rewrites aapt2-only forms into aapt v1 forms of the same meaning."""
    for d in list(os.listdir(res)):
        m = re.search(r"(?:^|-)v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value
    for root, _, files in os.walk(res):
        folder = os.path.basename(root)
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            if folder.startswith("layout"):
                new = new.replace('="@id/', '="@+id/')
            if macros:
                new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def unpack(aar):
    d = aar_dir(aar)
    if not os.path.exists(os.path.join(d, ".done")):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        if os.path.isdir(os.path.join(d, "res")):
            rewrite_res(os.path.join(d, "res"))
        open(os.path.join(d, ".done"), "w").close()
    return d


def extract_classes(d, into, names):
    jars = [os.path.join(d, "classes.jar")]
    libs = os.path.join(d, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.startswith("META-INF/") or n.startswith("META-INF/services/") \
                            or n.endswith(".kotlin_module"):
                        z.extract(n, into)
                        names.add(n)


def prepare_aars():
    main = read_list("aars-main.txt")
    test = [a for a in read_list("aars-test.txt") if a not in main]
    stamp = os.path.join(T, "aars.stamp")
    key = "\n".join(main) + "\n--\n" + "\n".join(test)
    dirs = [unpack(a) for a in main]
    for a in test:
        unpack(a)
    if not os.path.exists(stamp) or open(stamp).read() != key:
        for c in ("classes", "test-classes"):
            shutil.rmtree(os.path.join(T, c), ignore_errors=True)
            os.makedirs(os.path.join(T, c))
        names = {"classes": set(), "test-classes": set()}
        for a in main:
            extract_classes(aar_dir(a), os.path.join(T, "classes"), names["classes"])
        for a in test:
            extract_classes(aar_dir(a), os.path.join(T, "test-classes"), names["test-classes"])
        for c in names:
            open(os.path.join(T, c + ".aar-files"), "w").write("\n".join(sorted(names[c])))
        open(stamp, "w").write(key)
    purge_compiled()
    return dirs


def purge_compiled():
    """Deletes what the compilers wrote before, so no class of a source that has left the build survives."""
    for c in ("classes", "test-classes"):
        keep = set(open(os.path.join(T, c + ".aar-files")).read().split("\n"))
        root = os.path.join(T, c)
        for r, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(r, f), root).replace(os.sep, "/")
                if rel not in keep and not rel.startswith("com/android/tools/"):
                    os.remove(os.path.join(r, f))


# ---------------------------------------------------------------- resources
def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (p.stdout + p.stderr).splitlines()
              if "entry count inconsistent" not in l and "beyond type entryCount" not in l and l.strip()]
    if p.returncode != 0:
        sys.stderr.write("\n".join(errors) + "\n")
        sys.exit("failed: " + " ".join(cmd[:3]))


def framework_extras():
    """android:lStar (API 31), which androidx.core declares and API 29's framework-res lacks."""
    out = os.path.join(T, "framework-extras.apk")
    if os.path.exists(out):
        return out
    d = os.path.join(T, "framework-extras")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, "res", "values", "attrs.xml"), "w").write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
         "-S", os.path.join(d, "res"), "-F", out])
    return out


def parse_rtxt(path):
    entries = []
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            entries.append(tuple(parts))
    return entries


def library_r(dirs):
    values = {(t, n): (jt, v) for jt, t, n, v in parse_rtxt(os.path.join(T, "R.txt"))}
    packages = {}
    for d in dirs:
        rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        if pkg == APP_PACKAGE:
            continue
        syms = packages.setdefault(pkg, {})
        for jt, t, n, v in parse_rtxt(rtxt):
            syms.setdefault(t, {})[n] = values.get((t, n), (jt, v))
    for pkg, types in packages.items():
        out = ["package %s;\n\npublic final class R {" % pkg]
        for t in sorted(types):
            out.append("  public static final class %s {" % t)
            for n, (jt, v) in sorted(types[t].items()):
                out.append("    public static final %s %s = %s;" % (jt, n, v))
            out.append("  }")
        out.append("}\n")
        write_if_changed(os.path.join(T, "generated-sources", "r", *pkg.split("."), "R.java"), "\n".join(out))


def resources(dirs):
    gen = os.path.join(T, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", framework_extras(), "-S", os.path.join(BASE, "src", "main", "res")]
    for d in dirs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T]
    run(cmd)
    library_r(dirs)
    write_if_changed(os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties"),
                     "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
                         os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
                         os.path.join(T, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    dirs = prepare_aars()
    resources(dirs)
