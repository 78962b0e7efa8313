#!/usr/bin/env python3
"""Build helper for Debian's aapt v1 (called by build/android-prep.sh).

  aar_res_fix.py TARGET FRAMEWORK_APK
      Rewrites the unpacked AARs' res/ under TARGET/aars so that aapt v1 links them: drops <macro>,
      turns <id> into <item type="id">, drops resource dirs for API > 29 and references to framework
      resources that the API 29 framework-res.apk lacks, keeps unknown framework attrs of a styleable
      as local attrs (android:lStar -> android_lStar, same R field), makes forward @id/ refs @+id/,
      and writes percent dimens as fractions.
  aar_res_fix.py --r-classes GEN_DIR APP_PACKAGE LIB_PACKAGE...
      Makes the app R's nested classes non-final and writes for each library package an R whose nested
      classes extend the app's, so that the libraries' R.x.y resolve to the one table aapt made.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
NAMESPACES = {'android': ANDROID, 'app': 'http://schemas.android.com/apk/res-auto',
              'tools': 'http://schemas.android.com/tools', 'aapt': 'http://schemas.android.com/aapt'}
for prefix, uri in NAMESPACES.items():
    ET.register_namespace(prefix, uri)

REF = re.compile(r'[@?]\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')
VERSION = re.compile(r'-v(\d+)(?:-|$)')


def framework_names(apk, cache):
    if os.path.exists(cache):
        with open(cache) as f:
            return set(f.read().split())
    out = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)', out):
        if int(m.group(3), 16) & 0x40000000:
            names.add(m.group(1) + '/' + m.group(2))
    with open(cache, 'w') as f:
        f.write('\n'.join(sorted(names)))
    return names


MACROS = {}
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')


def collect_macros(res):
    for dirpath, _, files in os.walk(res):
        if os.path.basename(dirpath).startswith('values'):
            for name in files:
                if name.endswith('.xml'):
                    for macro in ET.parse(os.path.join(dirpath, name)).getroot().iter('macro'):
                        MACROS[macro.get('name')] = (macro.text or '').strip()


def expand(value):
    for _ in range(10):
        if value is None or '@macro/' not in value:
            break
        value = MACRO_REF.sub(lambda m: MACROS.get(m.group(1), m.group(0)), value)
    return value


def known_ref(text, names):
    for m in REF.finditer(text or ''):
        kind = m.group(1) or 'attr'
        if kind + '/' + m.group(2) not in names:
            return False
    return True


def fix_values(root, names):
    changed = False
    for element in root.iter():
        if element.text and '@macro/' in element.text:
            element.text = expand(element.text); changed = True
    for parent in list(root.iter()):
        for child in list(parent):
            tag = child.tag
            if tag == 'macro':
                parent.remove(child); changed = True
            elif tag == 'id':
                child.tag = 'item'; child.set('type', 'id'); changed = True
            elif tag == 'dimen' and (child.text or '').strip().endswith('%'):
                child.tag = 'item'; child.set('type', 'dimen'); child.set('format', 'fraction'); changed = True
            elif tag == 'attr' and parent.tag == 'declare-styleable' and child.get('name', '').startswith('android:'):
                attr = child.get('name')[len('android:'):]
                if 'attr/' + attr in names:
                    if child.get('format') is not None or len(child):
                        child.attrib.pop('format', None)
                        for sub in list(child):
                            child.remove(sub)
                        changed = True
                else:
                    child.set('name', 'android_' + attr)
                    if child.get('format') is None and not len(child):
                        child.set('format', 'float')
                    changed = True
            elif tag == 'item' and parent.tag == 'style':
                name = child.get('name', '')
                if (name.startswith('android:') and 'attr/' + name[8:] not in names) or not known_ref(child.text, names):
                    parent.remove(child); changed = True
            elif not known_ref(child.text, names) and tag not in ('string', 'declare-styleable'):
                parent.remove(child); changed = True
        if parent.tag == 'style' and not known_ref(parent.get('parent'), names):
            parent.attrib.pop('parent'); changed = True
    return changed


def fix_other(root, names):
    changed = False
    for element in root.iter():
        for key, value in list(element.attrib.items()):
            if '@macro/' in value:
                value = element.attrib[key] = expand(value); changed = True
            if key.startswith('{%s}' % ANDROID) and 'attr/' + key.split('}')[1] not in names:
                del element.attrib[key]; changed = True
            elif not known_ref(value, names):
                del element.attrib[key]; changed = True
            elif value.startswith('@id/'):
                element.attrib[key] = '@+id/' + value[4:]; changed = True
    return changed


def fix_res(res, names):
    for sub in os.listdir(res):
        m = VERSION.search(sub)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, sub))
    for dirpath, _, files in os.walk(res):
        values = os.path.basename(dirpath).startswith('values')
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(dirpath, name)
            tree = ET.parse(path)
            if (fix_values if values else fix_other)(tree.getroot(), names):
                tree.write(path, encoding='utf-8', xml_declaration=True)


def r_classes(gen, app_package, packages):
    app_r = os.path.join(gen, *app_package.split('.'), 'R.java')
    with open(app_r) as f:
        text = f.read()
    text = text.replace('public static final class ', 'public static class ')
    with open(app_r, 'w') as f:
        f.write(text)
    nested = re.findall(r'public static class (\w+) \{', text)
    for package in sorted(set(packages) - {app_package}):
        lines = ['package %s;' % package, '', 'public final class R {']
        lines += ['    public static final class %s extends %s.R.%s {}' % (n, app_package, n) for n in nested]
        lines.append('}')
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(lines) + '\n')


def main(args):
    if args[0] == '--r-classes':
        r_classes(args[1], args[2], args[3:])
        return
    target, apk = args
    names = framework_names(apk, os.path.join(target, 'framework-public.txt'))
    aars = os.path.join(target, 'aars')
    for aar in sorted(os.listdir(aars)):
        if os.path.isdir(os.path.join(aars, aar, 'res')):
            collect_macros(os.path.join(aars, aar, 'res'))
    for aar in sorted(os.listdir(aars)):
        res = os.path.join(aars, aar, 'res')
        marker = os.path.join(aars, aar, '.res-fixed')
        if os.path.isdir(res) and not os.path.exists(marker):
            fix_res(res, names)
            open(marker, 'w').close()


if __name__ == '__main__':
    main(sys.argv[1:])
