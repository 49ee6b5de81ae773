/*
 * Prepares Android resources and library classes for a Maven build and its Robolectric tests. main
 * reads the listed AARs, unpacks each through unpack and unzip, patches their resource XML with
 * fixResources, and collects resource folders and manifest packages into one aapt command. It then
 * runs aapt, and only if aapt succeeds does it write the properties file that points the tests at
 * the manifest and resource apk. Unpacked AARs persist under target/aars between runs.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): the part of the Android build that Maven lacks.
 * Unpacks every AAR listed in target/aars.txt (and target/test-aars.txt), copies its classes onto
 * the main (or test) class path, then runs Debian's aapt on src/main/res and the libraries'
 * resources into the R classes (target/generated-sources/r) and the resource apk that Robolectric
 * loads (named in com/android/tools/test_config.properties on the test class path).
 * Usage: java tools/AndroidResources.java <project dir> <framework-res.apk>
 */
public class AndroidResources {

    /**
     * Captures the package attribute value from an AAR manifest, such as com.example.lib from
     * package="com.example.lib".
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]).toAbsolutePath();
        Path target = project.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path aars = target.resolve("aars");
        Path manifest = project.resolve("src/main/AndroidManifest.xml");

        // The base aapt command. -m creates package folders under the -J output, and
        // --auto-add-overlay lets later -S folders add resources that the app's own res does not
        // declare.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", args[1], "-S", project.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (Path aar : list(target.resolve("aars.txt"))) {
            Path dir = unpack(aar, aars, classes);
            Path res = dir.resolve("res");
            // A library whose R.txt is missing or empty contributes neither a -S folder nor an R
            // package.
            if (Files.isDirectory(res) && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) {
                fixResources(res);
                command.add("-S");
                command.add(res.toString());
                Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // Each package is added once, so two AARs with the same manifest package produce
                // only one R class.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        // Test AARs only supply classes. Their resources never reach aapt.
        for (Path aar : list(target.resolve("test-aars.txt"))) {
            unpack(aar, aars, testClasses);
        }

        Path r = Files.createDirectories(target.resolve("generated-sources/r"));
        Path out = Files.createDirectories(target.resolve("aapt"));
        Path apk = out.resolve("resources.ap_");
        // --extra-packages joins the library packages with colons, for example com.a:com.b, so
        // aapt also writes an R class in each library package.
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", r.toString(),
                "--output-text-symbols", out.toString(), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A non-zero aapt exit stops the build here, before test_config.properties is written.
        if (aapt.waitFor() != 0) {
            System.exit(1);
        }

        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.sylatra\n");
    }

    private static List<Path> list(Path file) throws IOException {
        List<Path> paths = new ArrayList<>();
        if (Files.exists(file)) {
            // The file holds one line of paths separated by the platform separator, for example
            // a.aar:b.aar on Unix, which gives two paths. trim drops the trailing newline and
            // blank pieces are skipped. A missing file yields an empty list.
            for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!p.isBlank()) {
                    paths.add(Path.of(p));
                }
            }
        }
        return paths;
    }

    /** Unzips an AAR into its own folder and the classes of its jars into the given class folder. */
    private static Path unpack(Path aar, Path aars, Path classes) throws IOException {
        // Strips only a trailing .aar, so lib-1.0.aar unpacks to aars/lib-1.0.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = aars.resolve(name);
        // An existing folder is reused without unzipping again, but its jars are still copied into
        // the class folder on every run.
        if (!Files.exists(dir)) {
            unzip(Files.newInputStream(aar), dir);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classes);
        }
        return dir;
    }

    private static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path p = to.resolve(e.getName()).normalize();
                // Directories need no entry of their own because parent folders are created per
                // file. META-INF entries are left out of the class folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes from the stream. A later jar overwrites a
                // same-named class from an earlier one.
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the forms of library resources that aapt v1 rejects, in the unpacked copies. */
    private static void fixResources(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                String fixed;
                // Covers qualified folders such as values-v21. For example, <id name="x"/> becomes
                // <item type="id" name="x"/>, and format is dropped from attr elements named
                // android:.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                } else {
                    // In non-values XML, references like @id/x become @+id/x, so the id is
                    // declared where it is used.
                    fixed = xml.replace("=\"@id/", "=\"@+id/");
                }
                // Unchanged files are not rewritten.
                if (!fixed.equals(xml)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }
}
