"""Writes src/main/java/com/cydanex/bookkeeping/database/AccountingAppDatabase_Impl.java in the shape Room 2.6.1
generates. Run from the repository root: python3 build/room_impl.py

Derives the version-75 schema of AccountingAppDatabase from the committed code:
- tables with a Room insertion adapter in com...database.dao.*_Impl: the adapter's column list and
  the bind code (bindLong/Double/String/Blob; a bindNull branch = nullable; nullif(?, 0) = autoincrement key);
- columns that the migrations add to such a table (ALTER TABLE ... ADD COLUMN) and the adapter lacks;
- tables without an adapter: the migrations' CREATE TABLE plus their later ALTERs;
- views: the last CREATE VIEW per name in the migrations; indices: the migrations' CREATE INDEX.
The DAO accessors and their implementations come from AccountingAppDatabase itself."""
import re, json, glob, sys, os, hashlib
ROOT = 'src/main/java/com/cydanex/bookkeeping/database/'
def unesc(p):
    return re.sub(r'\\(.)', lambda m: {'n': '\n', 't': '\t', 'r': '\r'}.get(m.group(1), m.group(1)), p)
def java_strings(src):
    # joins "a" + "b" literal chains into single strings
    out = []
    for m in re.finditer(r'"(?:[^"\\\n]|\\.)*"(?:\s*\+\s*(?://[^\n]*\n\s*)*"(?:[^"\\\n]|\\.)*")*', src):
        parts = re.findall(r'"((?:[^"\\\n]|\\.)*)"', m.group(0))
        out.append((m.start(), ''.join(unesc(p) for p in parts)))
    return out
tables = {}   # name -> {'cols': [[name, type, notnull]], 'pk': name, 'auto': bool, 'src': ...}
SQLT = {'bindLong': 'INTEGER', 'bindDouble': 'REAL', 'bindString': 'TEXT', 'bindBlob': 'BLOB'}
for f in sorted(glob.glob(ROOT + 'dao/*_Impl.java')):
    src = open(f).read()
    for m in re.finditer(r'new EntityInsertionAdapter<(\w+)>\(__db\)\s*\{(.*?)\n    \};', src, re.S):
        body = m.group(2)
        q = re.search(r'INSERT OR \w+ INTO `(\w+)` \(([^)]*)\) VALUES \(([^"]*)\)"', body)
        if not q: continue
        t = q.group(1)
        if t in tables: continue
        cols = [c.strip('`') for c in q.group(2).split(',')]
        vals = [v.strip() for v in re.split(r',(?![^(]*\))', q.group(3))]
        bind = body[body.find('bind('):]
        kinds, nulls = {}, set()
        for b in re.finditer(r'\w+\.(bind\w+)\((\d+)', bind):
            i = int(b.group(2))
            if b.group(1) == 'bindNull': nulls.add(i)
            else: kinds.setdefault(i, SQLT[b.group(1)])
        defs = []
        pk, auto = None, False
        for i, c in enumerate(cols, 1):
            if vals[i-1].startswith('nullif'): pk, auto = c, True
            defs.append([c, kinds.get(i, 'TEXT'), i not in nulls])
        if pk is None:
            # the update adapter's WHERE names the key
            u = re.search(r'UPDATE OR \w+ `' + t + r'` SET .*? WHERE `(\w+)` = \?', src)
            pk = u.group(1) if u else None
        tables[t] = {'cols': defs, 'pk': pk, 'auto': auto, 'src': f.split('/')[-1]}
db = open(ROOT + 'AccountingAppDatabase.java').read()
strs = java_strings(db)
marks = sorted([(m.start(), 'M', m.group(2)) for m in re.finditer(r'new Migration\((\d+),\s*(\d+)\)', db)] +
               [(m.start(), 'H', None) for m in re.finditer(r'(?:private|public) static \w+ (\w+)\(', db)])
created, alters, views, indices, dropped = {}, [], {}, {}, {}
for pos, s in strs:
    s1 = ' '.join(s.split())
    m = re.match(r'CREATE TABLE (?:IF NOT EXISTS )?`?(\w+)`? ?\((.*)\)\s*$', s1)
    if m:
        # the first CREATE, or the one that rebuilds a dropped table
        if m.group(1) not in created or dropped.get(m.group(1)):
            created[m.group(1)] = m.group(2); dropped[m.group(1)] = False
        continue
    m = re.match(r'DROP TABLE `?(\w+)`?', s1)
    if m:
        dropped[m.group(1)] = True; continue
    m = re.match(r'ALTER TABLE `?(\w+)`? ADD COLUMN `?(\w+)`? (\w+)(.*)$', s1)
    if m:
        d = re.search(r"DEFAULT\s+('[^']*'|[-\w.]+)", m.group(4), re.I)
        alters.append((m.group(1), m.group(2), m.group(3).upper(), 'NOT NULL' in m.group(4).upper(), d.group(1) if d else None)); continue
    m = re.match(r'CREATE VIEW `(\w+)` AS ', s)
    if m:
        # the view as the highest migration (or a helper the late migrations call) writes it
        prev = [k for k in marks if k[0] < pos][-1]
        ver = int(prev[2]) if prev[1] == 'M' else 999
        if ver >= views.get(m.group(1), (0, ''))[0]: views[m.group(1)] = (ver, s)
        continue
    m = re.match(r'CREATE (UNIQUE )?INDEX (?:IF NOT EXISTS )?`?(\w+)`? ON `?(\w+)`? ?\(([^)]*)\)', s1)
    if m:
        indices[m.group(2)] = {'unique': bool(m.group(1)), 'table': m.group(3), 'cols': [c.strip(' `') for c in m.group(4).split(',')]}
for t, body in created.items():
    if t in tables or dropped.get(t): continue
    defs, pk, auto = [], None, False
    for cd in re.split(r',(?![^(]*\))', body):
        w = cd.strip().strip(',').replace("'", '').replace('`', '').split()
        if not w or w[0].upper() in ('PRIMARY', 'UNIQUE', 'FOREIGN'): 
            if w and w[0].upper() == 'PRIMARY': pk = re.search(r'\((\w+)', cd).group(1)
            continue
        u = ' '.join(w).upper()
        if 'PRIMARY KEY' in u: pk = w[0]; auto = 'AUTOINCREMENT' in u
        defs.append([w[0], w[1].upper() if len(w) > 1 else 'TEXT', 'NOT NULL' in u])
    tables[t] = {'cols': defs, 'pk': pk, 'auto': auto, 'src': 'migration'}
for t, v in tables.items():
    if v['pk'] is None and t in created:
        m = re.search(r'(\w+)\W* INTEGER PRIMARY KEY( AUTOINCREMENT)?|(\w+)\W* TEXT PRIMARY KEY|PRIMARY KEY ?\(`?(\w+)', created[t], re.I)
        if m: v['pk'] = m.group(1) or m.group(3) or m.group(4); v['auto'] = bool(m.group(2))
# where a migration created the table, its column types and NOT NULLs are what upgraded files hold
for t, body in created.items():
    v = tables.get(t)
    if not v or v['src'] == 'migration': continue
    cd = {}
    for c in re.split(r',(?![^(]*\))', body):
        w = c.strip().replace('`','').replace("'",'').split()
        if len(w) > 1 and w[0].upper() not in ('PRIMARY','UNIQUE'): cd[w[0]] = (w[1].upper(), 'NOT NULL' in ' '.join(w).upper())
    for col in v['cols']:
        if col[0] in cd: col[1], col[2] = cd[col[0]]
for v in tables.values():
    for col in v['cols']:
        if col[0] == v['pk']: col[2] = True
for t, c, ty, nn, dflt in alters:
    # a column the DAOs write keeps the default its migration gives it, as upgraded files hold it
    for col in tables.get(t, {}).get('cols', []):
        if col[0].lower() == c.lower() and len(col) == 3 and dflt is not None: col.append(dflt)
    if t in tables and c.lower() not in [x[0].lower() for x in tables[t]['cols']]:
        # a column the DAOs do not write keeps the default its migration gives it
        tables[t]['cols'].append([c, ty, nn, dflt])
        tables[t].setdefault('altered', []).append(c)
d = {'tables': tables, 'views': {k: v[1] for k, v in views.items()}, 'indices': indices}
# (2) the DAO accessors: the abstract methods of AccountingAppDatabase, each returning the committed class that
# implements its type (X_Impl beside a com DAO; the app.database.dao class that declares "implements X")
acc = []
for m in re.finditer(r'public abstract (\w+) (\w+)\(\);', db):
    t = m.group(1)
    fq = re.search(r'^import ([\w.]+\.' + t + r');', db, re.M).group(1)
    if fq.startswith('app.'):
        impl_name = [f[:-5] for f in sorted(os.listdir('src/main/java/app/database/dao')) if f.endswith('.java') and not re.search(r'\.\d+\.java$', f)
                     and re.search(r'\bimplements ' + t + r'\b', open('src/main/java/app/database/dao/' + f).read())][0]
        acc.append((t, m.group(2), impl_name, fq, 'app.database.dao.' + impl_name))
    else:
        acc.append((t, m.group(2), t + '_Impl', fq, fq + '_Impl'))
T, V, I = d['tables'], d['views'], d['indices']
VERSION = 75
def jstr(s): return '"' + s.replace('\\', '\\\\').replace('"', '\\"').replace('\n', '\\n').replace('\t', '\\t').replace('\r', '\\r') + '"'
def create_table(t):
    v = T[t]; parts = []
    for col in v['cols']:
        c, ty, nn = col[:3]
        p = f'`{c}` {ty}'
        if c == v['pk'] and v['auto']: p += ' PRIMARY KEY AUTOINCREMENT'
        if nn: p += ' NOT NULL'
        if len(col) > 3 and col[3] is not None: p += f' DEFAULT {col[3]}'
        parts.append(p)
    if not (v['pk'] and v['auto']): parts.append(f'PRIMARY KEY(`{v["pk"]}`)')
    return f'CREATE TABLE IF NOT EXISTS `{t}` (' + ', '.join(parts) + ')'
def create_index(n):
    x = I[n]
    return f'CREATE {"UNIQUE " if x["unique"] else ""}INDEX IF NOT EXISTS `{n}` ON `{x["table"]}` (' + ', '.join(f'`{c}`' for c in x['cols']) + ')'
tables = sorted(T)
stmts = []
for t in tables:
    stmts.append(create_table(t))
    stmts += [create_index(n) for n in sorted(I) if I[n]['table'] == t]
stmts += [V[k] for k in sorted(V)]
ident = hashlib.md5('\n'.join(stmts).encode()).hexdigest()
L = []
a = L.append
a('package com.cydanex.bookkeeping.database;\n')
imps = ['androidx.annotation.NonNull', 'androidx.room.DatabaseConfiguration', 'androidx.room.InvalidationTracker',
        'androidx.room.RoomDatabase', 'androidx.room.RoomOpenHelper', 'androidx.room.migration.AutoMigrationSpec',
        'androidx.room.migration.Migration', 'androidx.room.util.DBUtil', 'androidx.room.util.TableInfo', 'androidx.room.util.ViewInfo',
        'androidx.sqlite.db.SupportSQLiteDatabase', 'androidx.sqlite.db.SupportSQLiteOpenHelper', 'java.lang.Class', 'java.lang.Override',
        'java.lang.String', 'java.lang.SuppressWarnings', 'java.util.ArrayList', 'java.util.Arrays', 'java.util.Collections', 'java.util.HashMap', 'java.util.HashSet', 'java.util.List',
        'java.util.Map', 'java.util.Set']
imps += [x for a in acc for x in (a[3], a[4])]
a('\n'.join(f'import {i};' for i in sorted(set(imps))) + '\n')
a('/**\n * The database that Room builds for AccountingAppDatabase, written in the shape Room 2.6.1 generates:\n'
  f' * the schema at version {VERSION} (every table the DAOs write, with the columns their insert adapters bind and\n'
  ' * the migrations add, and the views and indices of the last migrations), its validation, the invalidation\n'
  ' * tracker and one committed *_Impl per DAO.\n */')
a('@SuppressWarnings({"unchecked", "deprecation"})')
a('public final class AccountingAppDatabase_Impl extends AccountingAppDatabase {')
for t, n, *_ in acc: a(f'  private volatile {t} _{n[0].lower()+n[1:]};\n')
a('  @Override\n  @NonNull\n  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {')
a(f'    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate({VERSION}) {{')
a('      @Override\n      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {')
for s in stmts: a(f'        db.execSQL({jstr(s)});')
a('        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");')
a(f'        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'{ident}\')");')
a('      }\n')
a('      @Override\n      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {')
for t in tables: a(f'        db.execSQL("DROP TABLE IF EXISTS `{t}`");')
for k in sorted(V): a(f'        db.execSQL("DROP VIEW IF EXISTS `{k}`");')
cb = lambda m: ('        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;\n        if (_callbacks != null) {\n'
                f'          for (RoomDatabase.Callback _callback : _callbacks) {{\n            _callback.{m}(db);\n          }}\n        }}')
a(cb('onDestructiveMigration')); a('      }\n')
a('      @Override\n      public void onCreate(@NonNull final SupportSQLiteDatabase db) {'); a(cb('onCreate')); a('      }\n')
a('      @Override\n      public void onOpen(@NonNull final SupportSQLiteDatabase db) {\n        mDatabase = db;\n        internalInitInvalidationTracker(db);')
a(cb('onOpen')); a('      }\n')
a('      @Override\n      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {\n        DBUtil.dropFtsSyncTriggers(db);\n      }\n')
a('      @Override\n      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {\n      }\n')
a('      @Override\n      @NonNull\n      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {')
for t in tables:
    v = T[t]; cols = v['cols']
    a(f'        final HashMap<String, TableInfo.Column> _columns{t} = new HashMap<String, TableInfo.Column>({len(cols)});')
    for c, ty, nn, *_ in cols:
        a(f'        _columns{t}.put("{c}", new TableInfo.Column("{c}", "{ty}", {"true" if nn else "false"}, {1 if c == v["pk"] else 0}, null, TableInfo.CREATED_FROM_ENTITY));')
    a(f'        final HashSet<TableInfo.ForeignKey> _foreignKeys{t} = new HashSet<TableInfo.ForeignKey>(0);')
    idx = [n for n in sorted(I) if I[n]['table'] == t]
    a(f'        final HashSet<TableInfo.Index> _indices{t} = new HashSet<TableInfo.Index>({len(idx)});')
    for n in idx:
        cl = ', '.join(f'"{c}"' for c in I[n]['cols']); asc = ', '.join('"ASC"' for _ in I[n]['cols'])
        a(f'        _indices{t}.add(new TableInfo.Index("{n}", {"true" if I[n]["unique"] else "false"}, Arrays.asList({cl}), Arrays.asList({asc})));')
    a(f'        final TableInfo _info{t} = new TableInfo("{t}", _columns{t}, _foreignKeys{t}, _indices{t});')
    a(f'        final TableInfo _existing{t} = TableInfo.read(db, "{t}");')
    a(f'        if (!_info{t}.equals(_existing{t})) {{')
    a(f'          return new RoomOpenHelper.ValidationResult(false, "{t}(com.cydanex.bookkeeping.database.entities.{t}).\\n"\n                  + " Expected:\\n" + _info{t} + "\\n"\n                  + " Found:\\n" + _existing{t});')
    a('        }')
for k in sorted(V):
    a(f'        final ViewInfo _info{k} = new ViewInfo("{k}", {jstr(V[k])});')
    a(f'        final ViewInfo _existing{k} = ViewInfo.read(db, "{k}");')
    a(f'        if (!_info{k}.equals(_existing{k})) {{')
    a(f'          return new RoomOpenHelper.ValidationResult(false, "{k}(com.cydanex.bookkeeping.database.views.{k}).\\n"\n                  + " Expected:\\n" + _info{k} + "\\n"\n                  + " Found:\\n" + _existing{k});')
    a('        }')
a('        return new RoomOpenHelper.ValidationResult(true, null);\n      }')
a(f'    }}, "{ident}", "{ident}");')
a('    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();')
a('    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);\n    return _helper;\n  }\n')
# invalidation tracker: views -> the tables their SQL names
import re
a('  @Override\n  @NonNull\n  protected InvalidationTracker createInvalidationTracker() {')
a('    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);')
a(f'    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>({len(V)});')
for k in sorted(V):
    used = sorted(t for t in T if re.search(r'\b' + t + r'\b', V[k]))
    a(f'    final HashSet<String> _tables{k} = new HashSet<String>({len(used)});')
    for t in used: a(f'    _tables{k}.add("{t}");')
    a(f'    _viewTables.put("{k.lower()}", _tables{k});')
a('    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, ' + ','.join(f'"{t}"' for t in tables) + ');\n  }\n')
a('  @Override\n  public void clearAllTables() {\n    super.assertNotMainThread();\n    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();\n    try {\n      super.beginTransaction();')
for t in tables: a(f'      _db.execSQL("DELETE FROM `{t}`");')
a('      super.setTransactionSuccessful();\n    } finally {\n      super.endTransaction();\n      _db.query("PRAGMA wal_checkpoint(FULL)").close();\n      if (!_db.inTransaction()) {\n        _db.execSQL("VACUUM");\n      }\n    }\n  }\n')
a('  @Override\n  @NonNull\n  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {\n    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();')
for t, *_ in acc: a(f'    _typeConvertersMap.put({t}.class, Collections.<Class<?>>emptyList());')
a('    return _typeConvertersMap;\n  }\n')
a('  @Override\n  @NonNull\n  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {\n    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();\n    return _autoMigrationSpecsSet;\n  }\n')
a('  @Override\n  @NonNull\n  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {\n    final List<Migration> _autoMigrations = new ArrayList<Migration>();\n    return _autoMigrations;\n  }\n')
for t, n, impl, *_ in acc:
    f = '_' + n[0].lower() + n[1:]
    a(f'  @Override\n  public {t} {n}() {{\n    if ({f} != null) {{\n      return {f};\n    }} else {{\n      synchronized(this) {{\n        if({f} == null) {{\n          {f} = new {impl}(this);\n        }}\n        return {f};\n      }}\n    }}\n  }}\n')
L[-1] = L[-1].rstrip('\n')
a('}')
open('src/main/java/com/cydanex/bookkeeping/database/AccountingAppDatabase_Impl.java', 'w').write('\n'.join(L) + '\n')
print(len(stmts), ident)
