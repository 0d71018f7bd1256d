import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Minimal "resource step" of an Android build, for Maven (run as a single-file program: java AndroidRes.java ...).
 *
 *  1. aapt -I is Debian's framework-res.apk (API 29, package android-framework-res).
 *  2. Copies every unpacked AAR's res/ and rewrites the aapt2-only constructs that aapt v1 rejects:
 *     <id name=".."/>, <macro>, fraction <dimen>, <attr format=".." name="android:..">, forward @id refs (ids.xml);
 *     and what API 29 lacks: files in -v30+ qualifier folders are dropped, and the declare-styleable attr
 *     android:lStar becomes android_lStar (same R field name, ColorStateListItem_android_lStar, that androidx.core reads).
 *  3. Runs aapt v1 once over app res + all library res -> resources apk, R.java (app package), R.txt.
 *  4. Makes the app R's nested classes non-final and writes one tiny R per library package whose nested
 *     classes extend the app's (JVM field resolution walks superclasses), instead of aapt's --extra-packages
 *     which writes a full ~2.6 MB R.java per package.
 *
 * Usage: java AndroidRes.java unpack --list aar-paths.txt --to dir [--classes dir]
 *          (aar-paths.txt = dependency:build-classpath output with includeTypes=aar; unzips each AAR to its own
 *           folder; with --classes also merges every classes.jar and libs/*.jar there)
 *        java AndroidRes.java --aapt aapt --framework framework-res.apk
 *          --manifest AndroidManifest.xml --res src/main/res [--assets dir] --aars dir[,dir2] --work dir
 *          --gen dir --apk out.ap_ [--extra-r-packages a.b,c.d]
 */
public class AndroidRes {
  static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([\\d.]+%p?)</dimen>");
  static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
  static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([\\w.]+)");
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    boolean unpack = a.length > 0 && a[0].equals("unpack");
    for (int i = unpack ? 1 : 0; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
    if (unpack) { unpack(Paths.get(o.get("--list")), Paths.get(o.get("--to")), o.containsKey("--classes") ? Paths.get(o.get("--classes")) : null); return; }
    Path work = Paths.get(o.get("--work"));
    Path gen = Paths.get(o.get("--gen"));
    Path apk = Paths.get(o.get("--apk"));
    Path fw = Paths.get(o.get("--framework"));
    long t0 = System.currentTimeMillis();


    // AAR dirs (each has AndroidManifest.xml), sorted for a stable order
    List<Path> aars = new ArrayList<>();
    for (String d : o.get("--aars").split(",")) {
      if (!Files.isDirectory(Paths.get(d))) continue;
      try (Stream<Path> s = Files.walk(Paths.get(d), 4)) {
        s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml")).map(Path::getParent).sorted().forEach(aars::add);
      }
    }
    deleteTree(work.resolve("res"));
    Files.createDirectories(work.resolve("res"));
    Map<String, String> macros = new HashMap<>();
    List<Path> libRes = new ArrayList<>();
    Set<String> libPackages = new TreeSet<>();
    // pass 1: copy + collect macros
    int n = 0;
    for (Path aar : aars) {
      String pkg = matchFirst(PACKAGE, Files.readString(aar.resolve("AndroidManifest.xml")));
      if (pkg != null) libPackages.add(pkg);
      Path res = aar.resolve("res");
      if (!Files.isDirectory(res)) continue;
      Path dst = work.resolve("res").resolve(String.format("%03d-%s", n++, aar.getFileName()));
      copyTree(res, dst);
      libRes.add(dst);
      for (Path x : xmlFiles(dst)) {
        Matcher m = MACRO_DEF.matcher(Files.readString(x));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    // pass 2: rewrite aapt2-only constructs, collect @+id
    Set<String> ids = new TreeSet<>();
    int changed = 0;
    for (Path lib : libRes) {
      for (Path x : xmlFiles(lib)) {
        String dir = x.getParent().getFileName().toString();
        Matcher vq = Pattern.compile("-v(\\d+)").matcher(dir);
        if (vq.find() && Integer.parseInt(vq.group(1)) >= 30) { Files.delete(x); changed++; continue; }
        String t = Files.readString(x), orig = t;
        t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        boolean values = x.getParent().getFileName().toString().startsWith("values");
        if (values) {
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
          t = MACRO_DEF.matcher(t).replaceAll("");
          t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
          t = ANDROID_ATTR_FMT1.matcher(t).replaceAll("<attr name=\"$1\"");
          t = ANDROID_ATTR_FMT2.matcher(t).replaceAll("<attr name=\"$1\"");
        }
        t = expandMacros(t, macros, 0);
        Matcher m = PLUS_ID.matcher(t);
        while (m.find()) ids.add(m.group(1));
        if (!t.equals(orig)) { Files.writeString(x, t); changed++; }
      }
    }
    // app res ids too (forward references inside the app's own layouts)
    Path appRes = Paths.get(o.get("--res"));
    for (Path x : xmlFiles(appRes)) {
      Matcher m = PLUS_ID.matcher(Files.readString(x));
      while (m.find()) ids.add(m.group(1));
    }
    Path idsDir = work.resolve("res").resolve("000-ids");
    Files.createDirectories(idsDir.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsDir.resolve("values/ids.xml"), sb.append("</resources>\n").toString());

    // 3. aapt
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("--aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors", "-M", o.get("--manifest"), "-I", fw.toString(),
        "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    cmd.addAll(List.of("-S", appRes.toString(), "-S", idsDir.toString()));
    for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
    if (o.containsKey("--assets") && Files.isDirectory(Paths.get(o.get("--assets")))) cmd.addAll(List.of("-A", o.get("--assets")));
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0 || out.contains("error:")) {
      System.err.println(out);
      System.err.println("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
      System.exit(1);
    }

    // 4. R classes
    String appPkg = matchFirst(PACKAGE, Files.readString(Paths.get(o.get("--manifest"))));
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, r);
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+)").matcher(r);
    while (tm.find()) types.add(tm.group(1));
    // packages whose R the code imports but no AAR brings (--extra-r-packages a,b)
    if (o.containsKey("--extra-r-packages")) libPackages.addAll(Arrays.asList(o.get("--extra-r-packages").split(",")));
    libPackages.remove(appPkg);
    for (String lp : libPackages) {
      StringBuilder j = new StringBuilder("/* Generated by AndroidRes: library R aliasing the app R (same ids). */\npackage ")
          .append(lp).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String ty : types) j.append("  public static final class ").append(ty).append(" extends ").append(appPkg).append(".R.").append(ty).append(" { private ").append(ty).append("() {} }\n");
      Path f = gen.resolve(lp.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, j.append("}\n").toString());
    }
    System.out.printf("AndroidRes: %d AARs (%d with res, %d files rewritten, %d macros inlined, %d ids), app R + %d library R stubs, %s in %d ms%n",
        aars.size(), libRes.size(), changed, macros.size(), ids.size(), libPackages.size(), apk, System.currentTimeMillis() - t0);
  }

  /** Unzips the AARs named in a dependency:build-classpath output file; with --classes merges their jars there. */
  static void unpack(Path list, Path to, Path classes) throws IOException {
    long t0 = System.currentTimeMillis();
    String content = Files.exists(list) ? Files.readString(list).trim() : "";
    Map<String, Path> aarFiles = new TreeMap<>();
    for (String f : content.isEmpty() ? new String[0] : content.split(File.pathSeparator)) {
      Path p = Paths.get(f.trim());
      String s = p.toString().replace('\\', '/');
      int i = s.indexOf("/repository/");
      String name = p.getFileName().toString().replaceAll("\\.aar$", "");
      if (i >= 0) { // groupId from the local-repository layout: g/r/o/u/p/artifactId/version/file
        Path rel = Paths.get(s.substring(i + "/repository/".length()));
        if (rel.getNameCount() > 3) name = rel.subpath(0, rel.getNameCount() - 3).toString().replace('/', '.') + "-" + name;
      }
      aarFiles.put(name, p);
    }
    // the set changed (version bump, removal): start over so no stale res/ or classes survive
    Path setFile = to.resolve(".aar-set");
    String set = String.join("\n", aarFiles.keySet());
    if (!Files.exists(setFile) || !Files.readString(setFile).equals(set)) {
      deleteTree(to);
      if (classes != null) deleteTree(classes);
    }
    Files.createDirectories(to);
    int extracted = 0, merged = 0, dup = 0;
    boolean remerge = classes != null && !Files.isDirectory(classes);
    for (Map.Entry<String, Path> en : aarFiles.entrySet()) {
      Path aar = en.getValue(), dst = to.resolve(en.getKey()), stamp = dst.resolve(".unpacked");
      boolean fresh = !Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0;
      if (fresh) {
        deleteTree(dst);
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            Path t = dst.resolve(e.getName()).normalize();
            if (!t.startsWith(dst)) continue;
            if (e.isDirectory()) { Files.createDirectories(t); continue; }
            Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
        Files.createDirectories(dst);
        Files.writeString(stamp, aar.toString());
        extracted++;
      }
      if (classes == null || (!fresh && !remerge)) continue;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dst.resolve("classes.jar"))) jars.add(dst.resolve("classes.jar"));
      if (Files.isDirectory(dst.resolve("libs"))) try (Stream<Path> s2 = Files.list(dst.resolve("libs"))) { s2.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path jar : jars) {
        try (ZipFile z = new ZipFile(jar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)") || n.endsWith("module-info.class")) continue;
            Path t = classes.resolve(n).normalize();
            if (!t.startsWith(classes)) continue;
            if (Files.exists(t)) dup++;
            Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            merged++;
          }
        }
      }
    }
    Files.writeString(setFile, set);
    System.out.printf("AndroidRes unpack: %d AARs (%d extracted now), %d class files merged into %s (%d duplicates) in %d ms%n",
        aarFiles.size(), extracted, merged, classes, dup, System.currentTimeMillis() - t0);
  }

  static String expandMacros(String t, Map<String, String> macros, int depth) {
    if (depth > 10 || !t.contains("@macro/")) return t;
    Matcher m = MACRO_REF.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
    }
    m.appendTail(sb);
    return expandMacros(sb.toString(), macros, depth + 1);
  }


  static String matchFirst(Pattern p, String s) { Matcher m = p.matcher(s); return m.find() ? m.group(1) : null; }

  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }

  static void copyTree(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
}
