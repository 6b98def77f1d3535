/*
 * AndroidRes: the AAR + aapt (v1) step of a Maven build for an Android app that runs under Robolectric.
 *
 * Run by exec-maven-plugin in generate-sources as a single-file Java program (`java AndroidRes.java ...`).
 * Inputs are two files written by maven-dependency-plugin:build-classpath (includeTypes=aar):
 *   --main-aars  the AARs of scope compile+runtime, --all-aars the AARs of every scope (test included).
 * What it does:
 *   1. unpacks every AAR under --work (only when the .aar changed);
 *   2. copies the classes of each AAR (classes.jar + libs/*.jar) into --classes (main AARs) or
 *      --test-classes (test-only AARs), so that javac and surefire see them;
 *   3. copies each AAR's res/ to --work/<aar>/res-aapt, rewritten for Debian's aapt v1 and its
 *      framework-res.apk (API 29): <id> -> <item type="id">, <macro> inlined, <dimen>x%</dimen> -> <item type="dimen">,
 *      no format= on android: attrs in styleables, android: attrs/resources unknown to the framework dropped,
 *      res dirs for -vNN above the framework's API dropped, forward @id/ -> @+id/ in XML files;
 *   4. runs `aapt package` once: app res first, then the AARs' res, dependents before dependencies (POM graph),
 *      writing the app's R.java (final ids; res/values/public.xml pins ids), R.txt and the resource APK;
 *   5. copies the app's R.java to each of --extra-r-packages (same ids);
 *      writes an R.java for every AAR package from the AAR's R.txt with the app's final ids (non-final
 *      fields, styleables re-sorted by final id; framework attrs aapt does not know are kept with the ids the
 *      AAR's R.txt gives, e.g. android:lStar).
 * Skips steps 3-5 when no input changed since the last run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidRes {
  static final String TOOL_VERSION = "8";
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final Pattern ANDROID_REF = Pattern.compile("([@?])(?:\\*)?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)");
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  static Map<String, String> opt = new HashMap<>();
  static boolean verbose;
  static int warnings;

  static class Aar {
    Path file; String key; String group; String artifact; boolean testOnly;
    Path dir; String pkg; List<String> deps = new ArrayList<>();
    Path res() { return dir.resolve("res"); }
    Path resAapt() { return dir.resolve("res-aapt"); }
  }

  public static void main(String[] args) throws Exception {
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
    long t0 = System.currentTimeMillis();

    Path work = req("work"), classes = req("classes"), testClasses = req("test-classes");
    Path manifest = req("manifest"), appRes = req("res"), rOut = req("r-out"), apk = req("apk");
    Path framework = req("framework");
    String aapt = opt.getOrDefault("aapt", "aapt");
    Files.createDirectories(work);

    // 1. AAR list (main = compile+runtime scope, the rest of all = test only)
    Set<Path> main = readList(req("main-aars"));
    Set<Path> all = readList(req("all-aars"));
    all.addAll(main);
    List<Aar> aars = new ArrayList<>();
    Set<String> keys = new HashSet<>();
    for (Path f : all) {
      Aar a = new Aar();
      a.file = f; a.testOnly = !main.contains(f);
      readPom(a);
      String k = a.group + "_" + f.getFileName().toString().replaceFirst("\\.aar$", "");
      while (!keys.add(k)) k = k + "_";
      a.key = k; a.dir = work.resolve(k);
      aars.add(a);
    }

    // 2. unpack, 3. classes
    for (Aar a : aars) {
      unpack(a);
      a.pkg = manifestPackage(a.dir.resolve("AndroidManifest.xml"));
      copyClasses(a, a.testOnly ? testClasses : classes);
    }
    log("unpacked " + aars.size() + " AARs, classes copied (" + (System.currentTimeMillis() - t0) + " ms)");

    // framework: API level and public resources
    int fwApi = frameworkApi(aapt, framework, work);
    Set<String> fwPublic = frameworkPublic(aapt, framework, work);

    // fingerprint of everything the resource step reads
    String fp = fingerprint(aars, manifest, appRes, framework, opt.get("assets"));
    Path stamp = work.resolve("resources.stamp");
    Path appRTxt = work.resolve("R.txt");
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp) && Files.exists(apk) && Files.exists(appRTxt)
        && Files.isDirectory(rOut)) {
      log("resources up to date (" + (System.currentTimeMillis() - t0) + " ms)");
      return;
    }

    // 3. sanitize res (values macros are global: collect first)
    Map<String, String> macros = new HashMap<>();
    for (Aar a : aars) collectMacros(a.res(), macros);
    for (Aar a : aars) sanitizeRes(a, fwApi, fwPublic, macros);

    // 4. aapt package
    List<Aar> ordered = topoOrder(aars);
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    // aapt v1 aborts ("First type is not attr!") unless attr is type 0x01. When res/values/public.xml pins
    // another type at 0x01 (AGP puts anim there), link with that type moved to a free slot, then swap.
    Path linkRes = appRes;
    int[] swap = planTypeSwap(appRes);
    if (swap != null) linkRes = copyAppResForSwap(appRes, work.resolve("app-res"), swap);

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-m", "-J", rOut.toString(), "-M", manifest.toString(), "-I", framework.toString(),
        "-F", apk.toString(), "--output-text-symbols", work.toString()));
    String minSdk = opt.get("min-sdk"), targetSdk = opt.get("target-sdk");
    if (minSdk != null) { cmd.add("--min-sdk-version"); cmd.add(minSdk); }
    if (targetSdk != null) { cmd.add("--target-sdk-version"); cmd.add(targetSdk); }
    cmd.add("-S"); cmd.add(linkRes.toString());
    List<String> resOrder = new ArrayList<>();
    for (Aar a : ordered) {
      if (Files.isDirectory(a.resAapt()) && hasFiles(a.resAapt())) {
        cmd.add("-S"); cmd.add(a.resAapt().toString()); resOrder.add(a.key);
      }
    }
    // assets: the app's, then the AARs'
    String appAssets = opt.get("assets");
    if (appAssets != null && Files.isDirectory(Paths.get(appAssets))) { cmd.add("-A"); cmd.add(appAssets); }
    for (Aar a : ordered) {
      Path as = a.dir.resolve("assets");
      if (Files.isDirectory(as) && hasFiles(as)) { cmd.add("-A"); cmd.add(as.toString()); }
    }
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    if (verbose) log("aapt res order: app, " + String.join(", ", resOrder));
    run(cmd);
    if (swap != null) {
      TypeSwap.apply(apk, swap[0], swap[1]);
      String appPkgName = manifestPackage(manifest);
      Path appR = rOut.resolve(appPkgName.replace('.', '/')).resolve("R.java");
      for (Path f : new Path[] {appR, appRTxt}) Files.writeString(f, TypeSwap.remapText(Files.readString(f), swap[0], swap[1]));
      log(String.format("type ids swapped after linking: 0x%02x <-> 0x%02x (attr must be first for aapt v1)", swap[0], swap[1]));
    }

    // the app's R under the other packages the code imports it from (same ids)
    String appPkgR = manifestPackage(manifest);
    for (String extra : opt.getOrDefault("extra-r-packages", "").split(",")) {
      if (extra.isBlank()) continue;
      String src = Files.readString(rOut.resolve(appPkgR.replace('.', '/')).resolve("R.java"));
      Path dir = rOut.resolve(extra.trim().replace('.', '/'));
      Files.createDirectories(dir);
      Files.writeString(dir.resolve("R.java"), src.replaceFirst("package " + Pattern.quote(appPkgR) + ";", "package " + extra.trim() + ";"));
    }

    // 5. library R classes
    RTxt app = RTxt.read(appRTxt);
    Map<String, RTxt> byPkg = new TreeMap<>();
    for (Aar a : aars) {
      Path rt = a.dir.resolve("R.txt");
      if (a.pkg == null || !Files.exists(rt) || Files.size(rt) == 0) continue;
      RTxt lib = RTxt.read(rt);
      byPkg.computeIfAbsent(a.pkg, p -> new RTxt()).merge(lib);
    }
    String appPkg = manifestPackage(manifest);
    int missing = 0;
    for (Map.Entry<String, RTxt> e : byPkg.entrySet()) {
      if (e.getKey().equals(appPkg)) continue;
      missing += writeLibraryR(e.getKey(), e.getValue(), app, rOut);
    }
    if (missing > 0) log("note: " + missing + " library R symbols have no resource in this build (value 0)");
    Files.writeString(stamp, fp);
    log("aapt done: " + apk + ", R for app + " + byPkg.size() + " library packages (" + (System.currentTimeMillis() - t0) + " ms)");
  }

  // ---------------------------------------------------------------- helpers: options, files

  static Path req(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return Paths.get(v);
  }

  static void log(String s) { System.out.println("[android-res] " + s); }

  static void warn(String s) { warnings++; if (verbose || warnings <= 20) System.out.println("[android-res] WARN " + s); }

  static Set<Path> readList(Path p) throws IOException {
    Set<Path> s = new LinkedHashSet<>();
    if (!Files.exists(p)) return s;
    for (String line : Files.readString(p).split("[\\r\\n" + File.pathSeparator + "]+")) {
      line = line.trim();
      if (line.endsWith(".aar")) s.add(Paths.get(line));
    }
    return s;
  }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.out.println(out);
      throw new RuntimeException("aapt failed (exit " + rc + "); command in aapt-command.txt");
    }
    if (verbose && !out.isBlank()) System.out.println(out);
  }

  static String runOut(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    p.waitFor();
    return out;
  }

  static String fingerprint(List<Aar> aars, Path manifest, Path res, Path framework, String assets) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    StringBuilder sb = new StringBuilder("v" + TOOL_VERSION + "\n");
    for (Map.Entry<String, String> e : new TreeMap<>(opt).entrySet()) sb.append(e).append('\n');
    for (Aar a : aars) sb.append(a.file).append(' ').append(Files.size(a.file)).append(' ')
        .append(Files.getLastModifiedTime(a.file).toMillis()).append('\n');
    List<Path> files = new ArrayList<>(List.of(manifest, framework));
    for (Path d : new Path[] {res, assets == null ? null : Paths.get(assets)}) {
      if (d != null && Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) {
        s.filter(Files::isRegularFile).sorted().forEach(files::add);
      }
    }
    for (Path f : files) sb.append(f).append(' ').append(Files.size(f)).append(' ')
        .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
    return HexFormat.of().formatHex(md.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
  }

  // ---------------------------------------------------------------- AAR unpacking and classes

  static void readPom(Aar a) {
    Path pom = Paths.get(a.file.toString().replaceFirst("\\.aar$", ".pom"));
    a.artifact = a.file.getFileName().toString();
    a.group = "unknown";
    if (!Files.exists(pom)) return;
    try {
      Document d = parse(pom, false);
      Element root = d.getDocumentElement();
      String g = childText(root, "groupId");
      if (g == null) { Element parent = child(root, "parent"); if (parent != null) g = childText(parent, "groupId"); }
      if (g != null) a.group = g;
      String art = childText(root, "artifactId");
      if (art != null) a.artifact = art;
      Element deps = child(root, "dependencies");
      if (deps != null) for (Element dep : children(deps, "dependency")) {
        a.deps.add(childText(dep, "groupId") + ":" + childText(dep, "artifactId"));
      }
    } catch (Exception e) {
      warn("cannot read " + pom + ": " + e);
    }
  }

  static void unpack(Aar a) throws IOException {
    Path marker = a.dir.resolve(".unpacked");
    String sig = a.file + " " + Files.size(a.file) + " " + Files.getLastModifiedTime(a.file).toMillis();
    if (Files.exists(marker) && Files.readString(marker).equals(sig)) return;
    deleteTree(a.dir);
    Files.createDirectories(a.dir);
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(a.file)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path out = a.dir.resolve(e.getName()).normalize();
        if (!out.startsWith(a.dir)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    Files.writeString(marker, sig);
  }

  static void copyClasses(Aar a, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
    Path libs = a.dir.resolve("libs");
    if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
      s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
    }
    // marker per destination, so that a deleted target/classes gets the classes again
    Path marker = dest.resolve("META-INF/aar-classes/" + a.key);
    String sig = Files.readString(a.dir.resolve(".unpacked"));
    if (Files.exists(marker) && Files.readString(marker).equals(sig)) return;
    for (Path jar : jars) {
      try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
              || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
          Path out = dest.resolve(n).normalize();
          if (!out.startsWith(dest)) continue;
          Files.createDirectories(out.getParent());
          Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    Files.createDirectories(marker.getParent());
    Files.writeString(marker, sig);
  }

  // ---------------------------------------------------------------- framework facts

  static int frameworkApi(String aapt, Path framework, Path work) throws Exception {
    String o = opt.get("framework-api");
    if (o != null) return Integer.parseInt(o);
    String out = runOut(List.of(aapt, "dump", "badging", framework.toString()));
    Matcher m = Pattern.compile("sdkVersion:'(\\d+)'").matcher(out);
    if (m.find()) return Integer.parseInt(m.group(1));
    m = Pattern.compile("versionCode='(\\d+)'").matcher(out);
    return m.find() ? Integer.parseInt(m.group(1)) : 29;
  }

  /** "attr/name", "color/name", ... for every public resource of the framework. */
  static Set<String> frameworkPublic(String aapt, Path framework, Path work) throws Exception {
    Path cache = work.resolve("framework-public.txt");
    String sig = framework + " " + Files.size(framework) + " " + Files.getLastModifiedTime(framework).toMillis();
    if (Files.exists(cache)) {
      List<String> lines = Files.readAllLines(cache);
      if (!lines.isEmpty() && lines.get(0).equals(sig)) return new HashSet<>(lines.subList(1, lines.size()));
    }
    String out = runOut(List.of(aapt, "dump", "resources", framework.toString()));
    Set<String> s = new TreeSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)").matcher(out);
    while (m.find()) if ((Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) s.add(m.group(1)); // SPEC_PUBLIC
    List<String> lines = new ArrayList<>(); lines.add(sig); lines.addAll(s);
    Files.write(cache, lines);
    return s;
  }

  // ---------------------------------------------------------------- resource rewriting for aapt v1

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
          .collect(Collectors.toList())) {
        String t = Files.readString(f);
        if (!t.contains("<macro")) continue;
        Matcher m = MACRO_DEF.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String inlineMacros(String t, Map<String, String> macros) {
    for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) { warn("unknown macro " + m.group()); v = m.group(); }
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  static void sanitizeRes(Aar a, int fwApi, Set<String> fwPublic, Map<String, String> macros) throws Exception {
    Path src = a.res(), dst = a.resAapt();
    deleteTree(dst);
    if (!Files.isDirectory(src)) return;
    List<Path> dirs;
    try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      String dn = d.getFileName().toString();
      Matcher vm = VERSION_QUALIFIER.matcher(dn);
      if (vm.find() && Integer.parseInt(vm.group(1)) > fwApi) {
        if (verbose) log("drop " + a.key + "/res/" + dn + " (API " + vm.group(1) + " > framework " + fwApi + ")");
        continue;
      }
      boolean values = dn.equals("values") || dn.startsWith("values-");
      Path out = dst.resolve(dn);
      Files.createDirectories(out);
      List<Path> files;
      try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
      for (Path f : files) {
        Path o = out.resolve(f.getFileName().toString());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
        String t = Files.readString(f, StandardCharsets.UTF_8);
        String t2 = values ? rewriteValues(t, a.key + "/" + dn + "/" + f.getFileName(), fwPublic, macros)
                           : rewriteXmlFile(t, a.key + "/" + dn + "/" + f.getFileName(), fwPublic, macros);
        Files.writeString(o, t2, StandardCharsets.UTF_8);
      }
    }
  }

  static boolean unknownAndroidRef(String value, Set<String> fwPublic) {
    if (value == null || value.indexOf("android:") < 0) return false;
    Matcher m = ANDROID_REF.matcher(value);
    while (m.find()) {
      String type = m.group(2) == null ? "attr" : m.group(2);
      if (m.group(1).equals("?") && m.group(2) == null) type = "attr";
      if (value.contains("@*android:")) continue; // private reference: leave it to aapt
      if (!fwPublic.contains(type + "/" + m.group(3))) return true;
    }
    return false;
  }

  static String rewriteValues(String t, String where, Set<String> fwPublic, Map<String, String> macros) throws Exception {
    boolean needs = t.contains("<macro") || t.contains("@macro/") || t.contains("<id") || t.contains("%</dimen>")
        || t.contains("android:") || t.contains("<public") || t.contains("<overlayable") || t.contains("<staging-public-group");
    if (!needs) return t;
    t = MACRO_DEF.matcher(t).replaceAll("");
    t = inlineMacros(t, macros);
    Document doc = parseString(t);
    Element root = doc.getDocumentElement();
    boolean changed = false;
    for (Element e : children(root, null)) {
      String tag = e.getTagName();
      String name = e.getAttribute("name");
      switch (tag) {
        case "id": {
          Element item = doc.createElement("item");
          item.setAttribute("type", "id"); item.setAttribute("name", name);
          root.replaceChild(item, e); changed = true; break;
        }
        case "dimen": {
          String v = e.getTextContent().trim();
          if (v.endsWith("%")) {
            Element item = doc.createElement("item");
            item.setAttribute("type", "dimen"); item.setAttribute("name", name); item.setTextContent(v);
            root.replaceChild(item, e); changed = true;
          }
          break;
        }
        case "public": case "public-group": case "staging-public-group": case "overlayable":
          root.removeChild(e); changed = true; break;
        case "declare-styleable":
          for (Element at : children(e, "attr")) {
            String an = at.getAttribute("name");
            if (!an.startsWith("android:")) continue;
            if (!fwPublic.contains("attr/" + an.substring(8))) {
              e.removeChild(at); changed = true;
              if (verbose) log("drop styleable attr " + an + " in " + name + " (" + where + ")");
            } else if (at.hasAttribute("format") || at.hasChildNodes()) {
              at.removeAttribute("format");
              while (at.getFirstChild() != null) at.removeChild(at.getFirstChild());
              changed = true;
            }
          }
          break;
        case "style":
          for (Element it : children(e, "item")) {
            String in = it.getAttribute("name");
            boolean drop = in.startsWith("android:") && !fwPublic.contains("attr/" + in.substring(8));
            drop |= unknownAndroidRef(it.getTextContent(), fwPublic);
            if (drop) {
              e.removeChild(it); changed = true;
              if (verbose) log("drop style item " + in + " in " + name + " (" + where + ")");
            }
          }
          if (unknownAndroidRef(e.getAttribute("parent"), fwPublic)) {
            warn("style " + name + " has an unknown framework parent " + e.getAttribute("parent") + " (" + where + ")");
          }
          break;
        case "attr":
          if (name.startsWith("android:") && !fwPublic.contains("attr/" + name.substring(8))) { root.removeChild(e); changed = true; }
          break;
        default:
          if (tag.equals("item") || tag.equals("color") || tag.equals("bool") || tag.equals("integer")
              || tag.equals("drawable") || tag.equals("fraction")) {
            if (unknownAndroidRef(e.getTextContent(), fwPublic)) {
              warn("dropped " + tag + " " + name + " = " + e.getTextContent().trim() + " (" + where + ")");
              root.removeChild(e); changed = true;
            }
          }
      }
    }
    return (changed || t.contains("@macro")) ? serialize(doc) : t;
  }

  static String rewriteXmlFile(String t, String where, Set<String> fwPublic, Map<String, String> macros) throws Exception {
    String orig = t;
    t = inlineMacros(t, macros);
    t = t.replace("\"@id/", "\"@+id/");
    if (!t.contains(ANDROID_NS) && !t.contains("android:")) return t;
    Document doc = parseString(t);
    boolean[] changed = {false};
    walk(doc.getDocumentElement(), el -> {
      NamedNodeMap attrs = el.getAttributes();
      List<Attr> drop = new ArrayList<>();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr at = (Attr) attrs.item(i);
        if (ANDROID_NS.equals(at.getNamespaceURI()) && !fwPublic.contains("attr/" + at.getLocalName())) drop.add(at);
        else if (unknownAndroidRef(at.getValue(), fwPublic)) drop.add(at);
      }
      for (Attr at : drop) {
        if (verbose) log("drop attribute " + at.getName() + "=" + at.getValue() + " (" + where + ")");
        el.removeAttributeNode(at); changed[0] = true;
      }
    });
    return changed[0] ? serialize(doc) : t;
  }

  interface ElementVisitor { void visit(Element e); }

  static void walk(Element e, ElementVisitor v) {
    v.visit(e);
    for (Element c : children(e, null)) walk(c, v);
  }

  // ---------------------------------------------------------------- ordering: dependents before dependencies

  static List<Aar> topoOrder(List<Aar> aars) {
    Map<String, Aar> byGa = new HashMap<>();
    for (Aar a : aars) byGa.put(a.group + ":" + a.artifact, a);
    // a -> deps; emit in reverse postorder so that every AAR comes before all AARs it depends on
    List<Aar> post = new ArrayList<>();
    Set<Aar> seen = new HashSet<>();
    for (Aar a : aars) dfs(a, byGa, seen, post);
    Collections.reverse(post);
    return post;
  }

  static void dfs(Aar a, Map<String, Aar> byGa, Set<Aar> seen, List<Aar> post) {
    if (!seen.add(a)) return;
    for (String d : a.deps) { Aar b = byGa.get(d); if (b != null) dfs(b, byGa, seen, post); }
    post.add(a);
  }

  // ---------------------------------------------------------------- R.txt and library R classes

  static class RTxt {

    /** type -> name -> value, for "int" symbols (styleable indices excluded). */
    Map<String, Map<String, Integer>> ints = new TreeMap<>();
    /** styleable name -> ordered child names (by library index) and the library's array values. */
    Map<String, List<String>> styleChildren = new TreeMap<>();
    Map<String, int[]> styleValues = new TreeMap<>();
    Map<String, Map<String, Integer>> styleIndex = new TreeMap<>();

    static RTxt read(Path p) throws IOException {
      RTxt r = new RTxt();
      String current = null;
      for (String line : Files.readAllLines(p)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        if (line.startsWith("int[] styleable ")) {
          String rest = line.substring("int[] styleable ".length());
          String name = rest.substring(0, rest.indexOf(' '));
          String body = rest.substring(rest.indexOf('{') + 1, rest.lastIndexOf('}')).trim();
          int[] vals = body.isEmpty() ? new int[0]
              : Arrays.stream(body.split(",")).map(String::trim).mapToInt(AndroidRes::parseInt).toArray();
          r.styleValues.put(name, vals);
          r.styleChildren.put(name, new ArrayList<>());
          r.styleIndex.put(name, new HashMap<>());
          current = name;
          continue;
        }
        String[] f = line.split("\\s+");
        if (f.length < 4) continue;
        if (f[1].equals("styleable")) {
          String child = f[2];
          String owner = current != null && child.startsWith(current + "_") ? current : null;
          if (owner == null) {
            for (String s : r.styleChildren.keySet()) if (child.startsWith(s + "_") && (owner == null || s.length() > owner.length())) owner = s;
          }
          if (owner == null) continue;
          int idx = parseInt(f[3]);
          r.styleIndex.get(owner).put(child.substring(owner.length() + 1), idx);
          continue;
        }
        r.ints.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], parseInt(f[3]));
      }
      for (Map.Entry<String, Map<String, Integer>> e : r.styleIndex.entrySet()) {
        List<String> kids = new ArrayList<>(e.getValue().keySet());
        kids.sort(Comparator.comparingInt(e.getValue()::get));
        r.styleChildren.put(e.getKey(), kids);
      }
      return r;
    }

    /** library view: which attr name each styleable child is, and framework ids where the library gives them. */
    void merge(RTxt o) {
      for (Map.Entry<String, Map<String, Integer>> e : o.ints.entrySet())
        ints.computeIfAbsent(e.getKey(), k -> new TreeMap<>()).putAll(e.getValue());
      for (String s : o.styleChildren.keySet()) {
        if (styleChildren.containsKey(s)) continue;
        styleChildren.put(s, o.styleChildren.get(s));
        styleValues.put(s, o.styleValues.get(s));
        styleIndex.put(s, o.styleIndex.get(s));
      }
    }
  }

  static int parseInt(String s) {
    s = s.trim();
    return s.startsWith("0x") || s.startsWith("0X") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
  }

  static String hex(int v) { return String.format("0x%08x", v); }

  /** writes pkg/R.java; returns the number of symbols not found in the app's R.txt. */
  static int writeLibraryR(String pkg, RTxt lib, RTxt app, Path rOut) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder();
    sb.append("/* Generated by build-tools/AndroidRes.java from the AAR's R.txt and the app's R.txt. Do not edit. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    Set<String> types = new TreeSet<>(lib.ints.keySet());
    if (!lib.styleChildren.isEmpty()) types.add("styleable");
    for (String type : types) {
      sb.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
      if (!type.equals("styleable")) {
        for (String name : lib.ints.get(type).keySet()) {
          Integer v = app.ints.getOrDefault(type, Map.of()).get(name);
          if (v == null) { missing++; v = 0; if (verbose) log("missing " + pkg + ".R." + type + "." + name); }
          sb.append("    public static int ").append(name).append(" = ").append(hex(v)).append(";\n");
        }
      } else {
        Map<String, Integer> attrs = app.ints.getOrDefault("attr", Map.of());
        for (String s : lib.styleChildren.keySet()) {
          List<String> kids = lib.styleChildren.get(s);
          int[] libVals = lib.styleValues.get(s);
          Map<String, Integer> libIdx = lib.styleIndex.get(s);
          List<long[]> resolved = new ArrayList<>(); // {id(unsigned), kidPos}
          for (int k = 0; k < kids.size(); k++) {
            String kid = kids.get(k);
            int li = libIdx.get(kid);
            int lv = li < libVals.length ? libVals[li] : 0;
            Integer id;
            if ((lv >>> 24) == 0x01) id = lv;                      // framework attr: id from the library
            else if (kid.startsWith("android_") && !attrs.containsKey(kid)) id = null;
            else id = attrs.get(kid);
            if (id == null) { missing++; if (verbose) log("missing attr for " + pkg + ".R.styleable." + s + "_" + kid); continue; }
            resolved.add(new long[] {Integer.toUnsignedLong(id), k});
          }
          resolved.sort(Comparator.comparingLong(x -> x[0]));
          sb.append("    public static int[] ").append(s).append(" = { ");
          for (int i = 0; i < resolved.size(); i++) sb.append(i == 0 ? "" : ", ").append(hex((int) resolved.get(i)[0]));
          sb.append(" };\n");
          Set<String> emitted = new HashSet<>();
          for (int i = 0; i < resolved.size(); i++) {
            String kid = kids.get((int) resolved.get(i)[1]);
            emitted.add(kid);
            sb.append("    public static int ").append(s).append('_').append(kid).append(" = ").append(i).append(";\n");
          }
          for (String kid : kids) if (!emitted.contains(kid)) // keep the field so the library's bytecode links
            sb.append("    public static int ").append(s).append('_').append(kid).append(" = -1;\n");
        }
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    return missing;
  }

  // ---------------------------------------------------------------- public.xml: type 0x01 for a type other than attr

  static final Pattern PUBLIC_LINE = Pattern.compile("<public\\s+([^>]*?)/?>");

  static Map<String, Integer> publicTypeIds(Path appRes) throws IOException {
    Map<String, Integer> ids = new LinkedHashMap<>();
    Path dir = appRes.resolve("values");
    if (!Files.isDirectory(dir)) return ids;
    try (Stream<Path> s = Files.list(dir)) {
      for (Path f : s.filter(q -> q.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
        Matcher m = PUBLIC_LINE.matcher(Files.readString(f));
        while (m.find()) {
          Matcher t = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(1));
          Matcher i = Pattern.compile("id=\"0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}\"").matcher(m.group(1));
          if (t.find() && i.find()) ids.put(t.group(1), Integer.parseInt(i.group(1), 16));
        }
      }
    }
    return ids;
  }

  /** {0x01, other}: link with the type pinned at 0x01 moved to 'other', attr at 0x01; swap afterwards. */
  static int[] planTypeSwap(Path appRes) throws IOException {
    Map<String, Integer> ids = publicTypeIds(appRes);
    String first = null;
    for (Map.Entry<String, Integer> e : ids.entrySet()) if (e.getValue() == 1 && !e.getKey().equals("attr")) first = e.getKey();
    if (first == null) return null;
    Integer other = ids.get("attr");
    if (other == null) {
      Set<Integer> used = new HashSet<>(ids.values());
      other = 2;
      while (used.contains(other)) other++;
    }
    return new int[] {1, other};
  }

  static Path copyAppResForSwap(Path appRes, Path copy, int[] swap) throws IOException {
    deleteTree(copy);
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.collect(Collectors.toList())) {
        Path o = copy.resolve(appRes.relativize(f).toString());
        if (Files.isDirectory(f)) { Files.createDirectories(o); continue; }
        if (f.getParent().getFileName().toString().equals("values") && f.toString().endsWith(".xml")) {
          String t = Files.readString(f);
          Matcher m = PUBLIC_LINE.matcher(t);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(TypeSwap.remapText(m.group(), swap[0], swap[1])));
          m.appendTail(sb);
          Files.writeString(o, sb.toString());
        } else {
          Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    return copy;
  }

  /** Swaps two type ids of package 0x7f in a linked resource APK: resources.arsc and every binary XML file. */
  static class TypeSwap {
    final int a, b;
    TypeSwap(int a, int b) { this.a = a; this.b = b; }

    int id(int v) {
      if ((v >>> 24) != 0x7f) return v;
      int t = (v >>> 16) & 0xff;
      if (t == a) return (v & 0xff00ffff) | (b << 16);
      if (t == b) return (v & 0xff00ffff) | (a << 16);
      return v;
    }

    int type(int t) { return t == a ? b : t == b ? a : t; }

    static String remapText(String s, int a, int b) {
      TypeSwap sw = new TypeSwap(a, b);
      Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        int v = (int) Long.parseLong("7f" + m.group(1) + m.group(2), 16);
        m.appendReplacement(sb, String.format("0x%08x", sw.id(v)));
      }
      m.appendTail(sb);
      return sb.toString();
    }

    static void apply(Path apk, int a, int b) throws IOException {
      TypeSwap sw = new TypeSwap(a, b);
      Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
      try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(apk)));
           ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          byte[] data = in.readAllBytes();
          java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
          if (e.getName().equals("resources.arsc")) sw.table(bb);
          else if (e.getName().endsWith(".xml") && data.length >= 8 && bb.getShort(0) == 0x0003) sw.xml(bb);
          ZipEntry o = new ZipEntry(e.getName());
          o.setMethod(e.getMethod());
          if (e.getMethod() == ZipEntry.STORED) {
            CRC32 crc = new CRC32(); crc.update(data);
            o.setSize(data.length); o.setCompressedSize(data.length); o.setCrc(crc.getValue());
          }
          out.putNextEntry(o);
          out.write(data);
          out.closeEntry();
        }
      }
      Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    void value(java.nio.ByteBuffer bb, int at) { // Res_value: size(2) res0(1) dataType(1) data(4)
      int dt = bb.get(at + 3) & 0xff;
      if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) bb.putInt(at + 4, id(bb.getInt(at + 4)));
    }

    void table(java.nio.ByteBuffer bb) {
      int headerSize = bb.getShort(2) & 0xffff;
      int end = bb.getInt(4);
      for (int c = headerSize; c < end; c += bb.getInt(c + 4)) {
        if ((bb.getShort(c) & 0xffff) == 0x0200) pkg(bb, c);
      }
    }

    void pkg(java.nio.ByteBuffer bb, int p) {
      if (bb.getInt(p + 8) != 0x7f) return;
      int headerSize = bb.getShort(p + 2) & 0xffff, size = bb.getInt(p + 4);
      int typeStrings = p + bb.getInt(p + 8 + 4 + 256);
      // swap the two type names (string offsets) in the type string pool; clear its SORTED flag
      int count = bb.getInt(typeStrings + 8);
      int poolHeader = bb.getShort(typeStrings + 2) & 0xffff;
      if (a <= count && b <= count) {
        int ia = typeStrings + poolHeader + 4 * (a - 1), ib = typeStrings + poolHeader + 4 * (b - 1);
        int va = bb.getInt(ia); bb.putInt(ia, bb.getInt(ib)); bb.putInt(ib, va);
        bb.putInt(typeStrings + 16, bb.getInt(typeStrings + 16) & ~1);
      } else {
        throw new IllegalStateException("type string pool has " + count + " types, cannot swap " + a + "/" + b);
      }
      for (int c = p + headerSize; c < p + size; c += bb.getInt(c + 4)) {
        int type = bb.getShort(c) & 0xffff;
        if (type == 0x0202) { // typeSpec
          bb.put(c + 8, (byte) type(bb.get(c + 8) & 0xff));
        } else if (type == 0x0201) { // type
          bb.put(c + 8, (byte) type(bb.get(c + 8) & 0xff));
          int flags = bb.get(c + 9) & 0xff;
          if ((flags & 0x01) != 0) throw new IllegalStateException("sparse type chunks are not handled");
          int entryCount = bb.getInt(c + 12), entriesStart = bb.getInt(c + 16);
          int chunkHeader = bb.getShort(c + 2) & 0xffff;
          for (int i = 0; i < entryCount; i++) {
            int off = bb.getInt(c + chunkHeader + 4 * i);
            if (off == -1) continue;
            int e = c + entriesStart + off;
            int esize = bb.getShort(e) & 0xffff, eflags = bb.getShort(e + 2) & 0xffff;
            if ((eflags & 0x0001) != 0) { // complex: parent(4) count(4), then maps name(4)+Res_value(8)
              bb.putInt(e + 8, id(bb.getInt(e + 8)));
              int n = bb.getInt(e + 12);
              for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                bb.putInt(m, id(bb.getInt(m)));
                value(bb, m + 4);
              }
            } else {
              value(bb, e + esize);
            }
          }
        }
      }
    }

    void xml(java.nio.ByteBuffer bb) {
      int end = bb.getInt(4);
      for (int c = bb.getShort(2) & 0xffff; c < end; ) {
        int type = bb.getShort(c) & 0xffff, hs = bb.getShort(c + 2) & 0xffff, size = bb.getInt(c + 4);
        if (type == 0x0180) { // resource map
          for (int i = c + hs; i < c + size; i += 4) bb.putInt(i, id(bb.getInt(i)));
        } else if (type == 0x0102) { // start element
          int ext = c + hs;
          int attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff;
          int attrCount = bb.getShort(ext + 12) & 0xffff;
          for (int i = 0; i < attrCount; i++) value(bb, ext + attrStart + i * attrSize + 12);
        } else if (type == 0x0104) { // cdata
          value(bb, c + hs + 4);
        }
        c += size;
      }
    }
  }

  // ---------------------------------------------------------------- XML

  static String manifestPackage(Path m) throws Exception {
    if (!Files.exists(m)) return null;
    String p = parse(m, false).getDocumentElement().getAttribute("package");
    return p.isEmpty() ? null : p;
  }

  static DocumentBuilder builder(boolean ns) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(ns);
    f.setExpandEntityReferences(false);
    return f.newDocumentBuilder();
  }

  static Document parse(Path p, boolean ns) throws Exception {
    try (InputStream in = Files.newInputStream(p)) { return builder(ns).parse(in); }
  }

  static Document parseString(String s) throws Exception {
    return builder(true).parse(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
  }

  static String serialize(Document d) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  static Element child(Element e, String tag) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n;
    return null;
  }

  static String childText(Element e, String tag) {
    Element c = child(e, tag);
    return c == null ? null : c.getTextContent().trim();
  }

  static List<Element> children(Element e, String tag) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) l.add((Element) n);
    return l;
  }
}
