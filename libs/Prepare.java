/*
 * Prepares the test classpath and resources for running the app under Robolectric. main first
 * lists the deps folder in sorted order, unpacking each AAR under out/aar and collecting jars,
 * resource folders and AAR package names. It then merges the collected jars into libs.jar, runs
 * aapt over all resource folders, and finally writes the properties file that points at the app
 * manifest and the resulting resource apk. The steps must run in this order: unzip must finish
 * before merge and aapt read its output, and the properties file names resources.ap_, which aapt
 * writes.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by libs/pom.xml: unpacks each AAR (classes.jar, libs/*.jar, res/), puts the
 * classes of all library jars into one jar, runs Debian's aapt over the app's and the AARs'
 * resources (R sources and the resource apk) and writes the test_config.properties through which
 * Robolectric finds them.
 * Arguments: deps folder, output folder, project root, app package.
 */
public class Prepare {
    public static void main(String[] args) throws Exception {
        // out and root are made absolute because they are handed to the aapt process and written
        // into the properties file; deps jars are made absolute one by one below.
        Path deps = Paths.get(args[0]), out = Paths.get(args[1]).toAbsolutePath(), root = Paths.get(args[2]).toAbsolutePath();
        String appPackage = args[3];
        List<Path> inJars = new ArrayList<>(), resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // The app's own res folder is always the first -S folder, ahead of any AAR folder.
        resDirs.add(root.resolve("src/main/res"));
        List<Path> files;
        try (Stream<Path> s = Files.list(deps)) {
            // Sorting gives a fixed jar order, and merge keeps the first entry of each name, so
            // duplicates resolve the same way on every run.
            files = s.sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            // Jars whose names start with android-all are left out of the merge.
            if (name.endsWith(".jar") && !name.startsWith("android-all")) {
                inJars.add(file.toAbsolutePath());
            } else if (name.endsWith(".aar")) {
                // Drops the four-character ".aar" suffix, so x-1.0.aar unpacks into out/aar/x-1.0.
                Path dir = out.resolve("aar").resolve(name.substring(0, name.length() - 4));
                unzip(file, dir);
                if (Files.exists(dir.resolve("classes.jar"))) inJars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(inJars::add);
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                // Takes the first package attribute in the AAR manifest; an AAR without
                // AndroidManifest.xml makes readAllBytes throw and stops the build.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                // If no package is found, nothing is added, and a package shared by two AARs is
                // listed only once.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        merge(inJars, out.resolve("libs.jar"));

        Path gen = out.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m places the R sources under package folders inside -J, and --auto-add-overlay lets
        // later -S folders add resources the earlier ones lack.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", root.resolve("src/main/AndroidManifest.xml").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // Each AAR package gets its own R class through --extra-packages; with no AARs the joined
        // list is an empty string.
        aapt.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk",
                "--extra-packages", String.join(":", packages), "-F", out.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build
        // before the properties file is written.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n").getBytes("UTF-8"));
    }

    /**
     * Each entry is written under dir, replacing earlier files so reruns overwrite; entries whose
     * normalized path falls outside dir are skipped, and directory entries are skipped because
     * createDirectories builds parents as needed.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Puts the entries of all jars into one; the first of each name wins. */
    static void merge(List<Path> jars, Path merged) throws IOException {
        // Names already copied; add returns false for a repeat, which is how later duplicates are
        // dropped.
        Set<String> names = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(merged))) {
            for (Path jar : jars) {
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        String name = e.getName();
                        // names.add is tested last, so skipped kinds (directories, versioned
                        // classes, module-info, manifest) are never recorded.
                        if (e.isDirectory() || name.startsWith("META-INF/versions/") || name.endsWith("module-info.class")
                                || name.equals("META-INF/MANIFEST.MF") || !names.add(name)) continue;
                        out.putNextEntry(new ZipEntry(name));
                        in.transferTo(out);
                        out.closeEntry();
                    }
                }
            }
        }
    }
}
