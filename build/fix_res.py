"""Copies each unpacked AAR's res/ so that Debian's aapt (v1, framework API 29) can link it:
<id name=> as <item type="id">, no format= on android: attrs in declare-styleable, percentage
dimens as fractions, no folders above -v29, and @+id/ wherever a layout names an id. An attr with
enum or flag values that an AAR before it already defines is named bare (aapt v1 refuses a second
definition, as between core's and the old support-compat's font attrs)."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
os.makedirs(dst, exist_ok=True)
valued = set()
for name in sorted(os.listdir(src)):
    aar = os.path.join(src, name)
    res = os.path.join(aar, "res")
    if not os.path.isdir(aar) or not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    out = os.path.join(dst, name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    with open(out + ".package", "w") as f:
        f.write(package)
    fractions = set()
    own = set()
    for values in (f for f in os.listdir(res) if f.startswith("values")):
        for file in os.listdir(os.path.join(res, values)):
            text = open(os.path.join(res, values, file), encoding="utf-8").read()
            fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%p?</dimen>', text))
            own.update(re.findall(r'<attr(?: format="[^"]*")? name="([^"]+)"(?: format="[^"]*")?>\s*(?:<!--(?:(?!-->).)*-->\s*)*<(?:enum|flag) ', text, re.S))
    for folder in os.listdir(res):
        level = re.search(r"-v(\d+)", folder)
        if level and int(level.group(1)) > 29:
            continue
        os.makedirs(os.path.join(out, folder))
        for file in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, file)
            target = os.path.join(out, folder, file)
            if not file.endswith(".xml"):
                shutil.copy(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r'(<item type="id" name="[^"]*"\s*)/>', r"\1/>", text)
                text = re.sub(r"<dimen name=\"([^\"]+)\">(-?[\d.]+%p?)</dimen>",
                              r'<item name="\1" type="fraction">\2</item>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                for name in valued:
                    text = re.sub(r'<attr(?: format="[^"]*")? name="' + re.escape(name) + r'"(?: format="[^"]*")?>.*?</attr>',
                                  '<attr name="' + name + '"/>', text, flags=re.S)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            for name in fractions:
                text = text.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
                text = text.replace('"@dimen/' + name + '"', '"@fraction/' + name + '"')
            with open(target, "w", encoding="utf-8") as f:
                f.write(text)
    valued.update(own)
