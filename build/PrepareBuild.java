import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by the pom in generate-sources): copies src/main/java into target/app-sources without the files
 * that build/excluded-sources.txt lists (one path a line, relative to src/main/java; '#' starts a comment: the
 * first commit's copies of classes that an annotation processor generates, and the files that do not compile yet),
 * unpacks the Android libraries (AARs) that Maven copied under
 * target/aars, puts their classes on the class path (target/classes, or target/test-classes for test-only ones),
 * mends what Debian's aapt 10 can't read in their resources, and links the app's resources with theirs against
 * framework-res.apk: R classes under target/generated-sources/r, the resource APK and the test_config.properties
 * that Robolectric reads.
 *
 * Usage: java build/PrepareBuild.java PROJECT_DIR FRAMEWORK_RES_APK
 */
public class PrepareBuild {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        copySources(base.resolve("src/main/java"), List.of(base.resolve("build/excluded-sources.txt")), target.resolve("app-sources"));
        List<Path> main = unpackAll(target.resolve("aars/main"), Set.of(), target.resolve("classes"));
        Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        unpackAll(target.resolve("aars/test"), mainNames, target.resolve("test-classes"));

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        packages.add("com.dradenor.android");
        for (Path lib : main) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                mendResources(res);
                resDirs.add(res.toString());
            }
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg != null) packages.add(pkg);
        }
        // Stand-ins for libraries no registry serves (stubs/android-libs): their resources, and R in their packages
        Path stubs = base.resolve("stubs/android-libs");
        if (Files.isDirectory(stubs.resolve("res"))) resDirs.add(stubs.resolve("res").toString());
        if (Files.exists(stubs.resolve("r-packages.txt"))) {
            for (String l : Files.readAllLines(stubs.resolve("r-packages.txt"))) if (!l.isBlank()) packages.add(l.strip());
        }
        link(frameworkRes, resDirs, packages);
    }

    /** Mirrors from into to, leaving out the listed files: unchanged files keep their time, stale ones go. */
    static void copySources(Path from, List<Path> lists, Path to) throws IOException {
        Set<String> excluded = new HashSet<>();
        for (Path list : lists) {
            if (!Files.exists(list)) continue;
            Files.readAllLines(list).stream().map(String::strip)
                    .filter(l -> !l.isEmpty() && !l.startsWith("#")).forEach(excluded::add);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                Path copy = to.resolve(rel);
                wanted.add(copy);
                if (Files.exists(copy) && Files.getLastModifiedTime(copy).equals(Files.getLastModifiedTime(f))
                        && Files.size(copy) == Files.size(f)) continue;
                Files.createDirectories(copy.getParent());
                Files.copy(f, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (!Files.isDirectory(to)) return;
        try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (!wanted.contains(f)) Files.delete(f);
            }
        }
    }

    /** Unpacks each AAR of dir (but those named in skip) once, and its jars into classesDir. */
    static List<Path> unpackAll(Path dir, Set<String> skip, Path classesDir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (skip.contains(name)) continue;
            Path into = target.resolve("aars/unpacked").resolve(name);
            Path stamp = into.resolve(".unpacked-2");
            if (!Files.exists(stamp) || !Files.exists(classesDir.resolve(".aar-" + name))) {
                unzip(aar, into, e -> true);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(into.resolve("classes.jar"))) jars.add(into.resolve("classes.jar"));
                Path libs = into.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    // Kotlin finds a library's top-level functions (extensions such as isGone) through its
                    // META-INF/*.kotlin_module, so those come along with the classes
                    unzip(jar, classesDir, e -> e.endsWith(".class") && !e.equals("module-info.class")
                            && !e.startsWith("META-INF/versions/")
                            || e.startsWith("META-INF/") && e.endsWith(".kotlin_module") && e.indexOf('/', 9) < 0);
                }
                Files.createDirectories(classesDir);
                Files.writeString(classesDir.resolve(".aar-" + name), "");
                Files.writeString(stamp, "");
            }
            out.add(into);
        }
        return out;
    }

    interface EntryFilter { boolean take(String entry); }

    static void unzip(Path zip, Path into, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path to = into.resolve(e.getName()).normalize();
                if (!to.startsWith(into)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static final Pattern ID_ELEMENT = Pattern.compile("<id\\s+name=");
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[A-Za-z]+\")(?:\\s+format=\"[^\"]*\")?");

    /** What aapt 10 rejects in newer libraries: &lt;id&gt; in values, android: attrs given a format or newer than API 29
     *  (android:lStar), @id before @+id. */
    static void mendResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String mended = text;
            if (dir.startsWith("values")) {
                mended = ID_ELEMENT.matcher(mended).replaceAll("<item type=\"id\" name=");
                mended = mended.replaceAll("(<item type=\"id\" name=\"[^\"]*\")\\s*/>", "$1/>");
                mended = ANDROID_ATTR_FORMAT.matcher(mended).replaceAll("<attr $1");
                // android:lStar (API 31) is unknown to framework-res 29: a local attr keeps the R field the code reads
                mended = mended.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            } else if (dir.startsWith("layout")) {
                mended = mended.replaceAll("\"@id/", "\"@+id/");
            }
            if (!mended.equals(text)) Files.writeString(f, mended, StandardCharsets.UTF_8);
        }
    }

    static void link(Path frameworkRes, List<String> libRes, Set<String> packages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(),
                "-J", rDir.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (String r : libRes) cmd.addAll(List.of("-S", r));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.createDirectories(assets.getParent());
        Properties props = new Properties();
        props.setProperty("android_custom_package", "com.dradenor");
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_merged_assets", assets.toString());
        try (Writer w = Files.newBufferedWriter(config)) {
            props.store(w, "written by build/PrepareBuild.java");
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
