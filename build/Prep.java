// Build step run by Maven (exec-maven-plugin, generate-sources): does what the Android Gradle plugin
// would do for this project. It unzips the libraries' AARs onto Maven's class paths, makes their
// resources readable by Debian's aapt 1 (API 29), runs aapt for the R classes and the binary
// resources Robolectric reads, writes BuildConfig and Robolectric's test_config.properties, and copies
// src/main/java less the files named in build/excluded.txt into target/app-src, which is compiled.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Steps share static state: main sets base and target first, and every other method resolves its
 * paths against them. frameworkAttrs must be filled by readFrameworkAttrs before any AAR's XML
 * goes through fixXml, and dropped gathers every name that fixXml removed.
 */
public class Prep {
    /**
     * Serves as the package of the generated BuildConfig and as the custom package Robolectric is
     * given. It also replaces ${applicationId} in library activities. A library with this same
     * package is not added to --extra-packages, since aapt already writes the app's R there.
     */
    static final String APP_PACKAGE = "io.torverel.weekcal";
    /**
     * Read once for its attribute names, and passed to aapt with -I so android: references resolve
     * against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages of the app's own libraries that read the app's resources through an R of their own. */
    static final List<String> APP_LIBRARY_PACKAGES = List.of("io.torverel.marketing.promo", "io.torverel.weekcal.core");
    /**
     * base is the project root from args[0]; target is base/target.
     */
    static Path base, target;
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Each entry reads "<aar name>/res/<path>: android:<name>" and is written to
     * target/prep-dropped.txt.
     */
    static List<String> dropped = new ArrayList<>();

    /**
     * The order matters: frameworkAttrs must be read before unpackAars rewrites library XML.
     * runAapt needs the libs list. The test config points at resources.ap_ and the merged
     * manifest, which the steps before it write.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        writeBuildConfig();
        readFrameworkAttrs();
        // Each entry actually holds four strings: the package, the res dir or "", the manifest
        // text, and "R" or "" depending on whether the library needs an R class.
        List<String[]> libs = new ArrayList<>(); // {package, res dir or "", manifest text}
        unpackAars(target.resolve("aars"), target.resolve("classes"), libs);
        // The main AARs go first, so the test pass can skip any AAR that the main pass already
        // took.
        unpackAars(target.resolve("test-aars"), target.resolve("test-classes"), libs);
        runAapt(libs);
        writeMergedManifest(libs);
        writeTestConfig();
        // prep-dropped.txt is written only when something was dropped.
        if (!dropped.isEmpty()) {
            System.out.println("[prep] dropped from library resources (unknown to API 29's framework-res): "
                    + dropped.size() + " items");
            Files.write(target.resolve("prep-dropped.txt"), dropped);
        }
    }

    // ---- sources ----
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("app-src");
        Set<String> excluded = new HashSet<>();
        // Entries are paths relative to src/main/java with forward slashes, such as
        // "app/x/Foo.kt"; blank lines and lines starting with # are ignored, and duplicates
        // collapse in the set.
        for (String line : Files.readAllLines(base.resolve("build/excluded.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        // Clearing app-src first means a newly excluded file does not survive from an earlier run.
        // Files.copy without REPLACE_EXISTING would otherwise fail on a leftover copy.
        deleteTree(out);
        int in = 0, ex = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators are turned into '/' so the path compares equal to the entries of
                // excluded.txt on any platform.
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                // remove, not contains: whatever is left after the walk names no existing file,
                // which the check below rejects.
                if (excluded.remove(rel)) { ex++; continue; }
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
                in++;
            }
        }
        if (!excluded.isEmpty()) throw new IllegalStateException("build/excluded.txt names missing files: " + excluded);
        System.out.println("[prep] src/main/java: " + in + " files in the build, " + ex + " excluded");
    }

    static void writeBuildConfig() throws IOException {
        // BuildConfig is written beside the R classes that aapt generates under
        // generated-sources/r.
        Path dir = target.resolve("generated-sources/r/" + APP_PACKAGE.replace('.', '/'));
        Files.createDirectories(dir);
        // VERSION_CODE is pasted in as a Java int literal and VERSION_NAME as a string literal,
        // taken from the system properties app.versionCode and app.versionName (defaults 1 and
        // "1.0").
        String text = "package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = false;\n"
                + "  public static final String APPLICATION_ID = \"" + APP_PACKAGE + "\";\n"
                + "  public static final String BUILD_TYPE = \"release\";\n"
                + "  public static final int VERSION_CODE = " + System.getProperty("app.versionCode", "1") + ";\n"
                + "  public static final String VERSION_NAME = \"" + System.getProperty("app.versionName", "1.0") + "\";\n}\n";
        Files.write(dir.resolve("BuildConfig.java"), text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- AARs ----
    static void unpackAars(Path dir, Path classesOut, List<String[]> libs) throws IOException {
        // A missing directory means there are no AARs of that kind; libs stays unchanged.
        if (!Files.isDirectory(dir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the order of libs, and so the order of the -S arguments and of class
            // overwrites, from run to run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // copy-dependencies puts every AAR of the test class path in test-aars: keep the test-only ones
        Path mainAars = target.resolve("aars");
        // Only file names are compared: test-aars/foo-1.0.aar is skipped when aars/foo-1.0.aar
        // exists.
        if (!dir.equals(mainAars)) aars.removeIf(p -> Files.exists(mainAars.resolve(p.getFileName())));
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path resOut = target.resolve("libres/" + name);
            // Emptying libres/<name> first leaves only this AAR's resources there.
            deleteTree(resOut);
            String manifest = "";
            String rtxt = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are unpacked into the class output. A
                    // class present in several jars ends up as the last one written.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classesOut);
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    } else if (n.equals("R.txt")) {
                        rtxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    } else if (n.startsWith("res/")) {
                        Path dest = resOut.resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML resources are rewritten; other resource files are copied byte
                        // for byte. The label passed to fixXml is, for example,
                        // "foo-1.0/res/values/values.xml".
                        if (n.endsWith(".xml")) data = fixXml(name + "/" + n, new String(data, StandardCharsets.UTF_8))
                                .getBytes(StandardCharsets.UTF_8);
                        Files.write(dest, data);
                        hasRes = true;
                    }
                }
            }
            // The package comes from the first package="..." in the manifest. An AAR without one
            // is left out of libs, although its classes were still unpacked.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            String pkg = m.find() ? m.group(1) : null;
            // The fourth slot becomes "R" when the library has its own resources or a non-blank
            // R.txt; runAapt turns it into an --extra-packages entry.
            boolean needsR = hasRes || (rtxt != null && !rtxt.isBlank());
            // The AAR entries kept their "res/" prefix, so the res dir aapt wants is resOut/res.
            if (pkg != null) libs.add(new String[]{pkg, hasRes ? resOut.resolve("res").toString() : "", manifest,
                    needsR ? "R" : ""});
        }
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
            Path dest = out.resolve(e.getName()).normalize();
            // An entry such as "../x" that normalizes to a path outside out is skipped.
            if (!dest.startsWith(out)) continue;
            Files.createDirectories(dest.getParent());
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void readFrameworkAttrs() throws Exception {
        // stderr is merged into stdout, so the loop drains all output before waitFor. Names are
        // taken from lines of the form "spec resource 0x… android:attr/NAME".
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = pat.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        p.waitFor();
        // With an empty set, dropUnknown would remove every android: item, attr and attribute, so
        // the build stops here instead.
        if (frameworkAttrs.isEmpty()) throw new IllegalStateException("no attributes read from " + FRAMEWORK);
    }

    /**
     * Matches a style item named android:X, whether self-closing or with a body. DOTALL lets the
     * body span lines, and the reluctant match ends it at the first </item>. Group 1 is X.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile(
            "<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * The same match for <attr name="android:X"> declarations, such as those inside a
     * declare-styleable.
     */
    static final Pattern ATTR_ANDROID = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)",
            Pattern.DOTALL);
    /**
     * Matches an attribute written on an element, including its leading whitespace, so removing it
     * leaves no gap. name="android:…" values are not matched, because a quote precedes them.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    /**
     * Matches an item whose whole value is ?android:attr/X; group 1 is the referenced attribute,
     * not the item's name.
     */
    static final Pattern REF_ANDROID = Pattern.compile("<item\\s+name=\"[^\"]+\"[^>]*>\\s*\\?android:attr/([A-Za-z0-9_]+)\\s*</item>");

    /** Makes library XML readable by aapt 1 against API 29: drops what the framework doesn't know. */
    static String fixXml(String where, String text) {
        // Rewrites <id name=…> into the equivalent <item type="id" name=…> form.
        text = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
        // a framework attribute named in a styleable may not be given a format again
        text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        // Handles the same removal when format comes after name; $1 keeps the opening tag up to
        // the name.
        text = text.replaceAll("(<attr\\s+name=\"android:[A-Za-z0-9_]+\")\\s+format=\"[^\"]*\"", "$1");
        // Each pass rewrites the previous pass's output, so an element already removed whole is
        // not seen by later passes.
        text = dropUnknown(where, text, ITEM_ANDROID);
        text = dropUnknown(where, text, ATTR_ANDROID);
        text = dropUnknown(where, text, REF_ANDROID);
        text = dropUnknown(where, text, XML_ATTR);
        return text;
    }

    /**
     * Example: with foo unknown to the framework, <item name="android:foo">1</item> is removed and
     * "<where>: android:foo" is recorded. A known match is put back unchanged, and
     * quoteReplacement keeps any $ or \ in it literal.
     */
    static String dropUnknown(String where, String text, Pattern pat) {
        Matcher m = pat.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (frameworkAttrs.contains(m.group(1))) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            } else {
                dropped.add(where + ": android:" + m.group(1));
                m.appendReplacement(sb, "");
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- aapt ----
    static void runAapt(List<String[]> libs) throws Exception {
        // -J writes an R.java here for the app package and for each extra package. -F writes
        // resources.ap_, which the test config points Robolectric at.
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        // The TreeSet sorts and deduplicates the names. The app's library packages are always
        // listed, even when no AAR in libs carries them.
        Set<String> extra = new TreeSet<>(APP_LIBRARY_PACKAGES);
        for (String[] lib : libs) {
            if (!lib[1].isEmpty()) cmd.addAll(List.of("-S", lib[1]));
            if (!lib[3].isEmpty() && !lib[0].equals(APP_PACKAGE)) extra.add(lib[0]);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // The packages are joined with colons, such as "a.b:c.d".
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read before waitFor, so a full pipe cannot stall aapt; it is printed only
        // when aapt fails.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }

    // ---- Robolectric ----
    static void writeMergedManifest(List<String[]> libs) throws IOException {
        // Builds the app manifest with each library's <activity> elements inserted before
        // </application>. No other library manifest elements are carried over.
        String app = new String(Files.readAllBytes(base.resolve("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        StringBuilder extra = new StringBuilder();
        Pattern act = Pattern.compile("<activity\\b[^>]*?(/>|>.*?</activity>)", Pattern.DOTALL);
        for (String[] lib : libs) {
            Matcher m = act.matcher(lib[2]);
            while (m.find()) {
                // A relative name such as ".Foo" becomes "<library package>.Foo". Inside the app's
                // manifest, the leading dot would otherwise resolve against the app package.
                String a = m.group().replaceAll("android:name=\"\\.", "android:name=\"" + lib[0] + ".");
                a = a.replaceAll("\\$\\{applicationId\\}", APP_PACKAGE);
                extra.append("    ").append(a).append('\n');
            }
        }
        // A manifest without </application> is written unchanged, with no library activities
        // added.
        String merged = app.contains("</application>") ? app.replace("</application>", extra + "</application>") : app;
        Files.write(target.resolve("AndroidManifest.xml"), merged.getBytes(StandardCharsets.UTF_8));
    }

    static void writeTestConfig() throws IOException {
        // The properties file is written to com/android/tools on the test class path, where
        // Robolectric looks for test_config.properties.
        Path dir = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", target.resolve("AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", APP_PACKAGE);
        if (Files.isDirectory(base.resolve("src/main/assets")))
            p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        try (OutputStream o = Files.newOutputStream(dir.resolve("test_config.properties"))) {
            p.store(o, "written by build/Prep.java");
        }
    }

    /**
     * Reverse order puts children before their parent directory, so each directory is empty by the
     * time it is deleted. A missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
