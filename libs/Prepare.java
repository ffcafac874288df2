import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by libs/pom.xml before ProGuard: unpacks each AAR (classes.jar, libs/*.jar, res/),
 * expands names.txt into ProGuard's mapping, writes the ProGuard configuration, runs Debian's aapt
 * over the app's and the AARs' resources (R sources and the resource apk) and writes the
 * test_config.properties through which Robolectric finds them.
 * Arguments: deps folder, output folder, project root, app package.
 */
public class Prepare {
    public static void main(String[] args) throws Exception {
        Path deps = Paths.get(args[0]), out = Paths.get(args[1]).toAbsolutePath(), root = Paths.get(args[2]).toAbsolutePath();
        String appPackage = args[3];
        List<Path> inJars = new ArrayList<>(), libraryJars = new ArrayList<>(), resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        resDirs.add(root.resolve("src/main/res"));
        List<Path> files;
        try (Stream<Path> s = Files.list(deps)) {
            files = s.sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            if (name.startsWith("android-all")) {
                libraryJars.add(file.toAbsolutePath());
            } else if (name.endsWith(".jar")) {
                inJars.add(file.toAbsolutePath());
            } else if (name.endsWith(".aar")) {
                Path dir = out.resolve("aar").resolve(name.substring(0, name.length() - 4));
                unzip(file, dir);
                if (Files.exists(dir.resolve("classes.jar"))) inJars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(inJars::add);
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        writeMapping(root.resolve("libs/names.txt"), inJars, out.resolve("mapping.txt"));

        StringBuilder pro = new StringBuilder();
        for (Path jar : inJars) pro.append("-injars '").append(jar).append("'(!META-INF/versions/**,!module-info.class,!META-INF/MANIFEST.MF)\n");
        pro.append("-outjars '").append(out.resolve("libs.jar")).append("'\n");
        for (Path jar : libraryJars) pro.append("-libraryjars '").append(jar).append("'\n");
        Path jmods = Paths.get(System.getProperty("java.home"), "jmods");
        for (String module : new String[]{"java.base", "java.sql", "java.logging", "java.xml", "java.naming"}) {
            pro.append("-libraryjars '").append(jmods.resolve(module + ".jmod")).append("'(!**.jar;!module-info.class)\n");
        }
        pro.append("-applymapping '").append(out.resolve("mapping.txt")).append("'\n")
                .append("-keep class ** { *; }\n-dontshrink\n-dontoptimize\n-ignorewarnings\n-dontnote\n-keepattributes *\n");
        Files.write(out.resolve("proguard.pro"), pro.toString().getBytes("UTF-8"));

        Path gen = out.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", root.resolve("src/main/AndroidManifest.xml").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        aapt.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk",
                "--extra-packages", String.join(":", packages), "-F", out.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n").getBytes("UTF-8"));
    }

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

    /** Expands the compact table into one mapping line for each class that moves and each listed member. */
    static void writeMapping(Path table, List<Path> jars, Path mapping) throws IOException {
        Map<String, String> packageMoves = new HashMap<>(), classes = new HashMap<>();
        Map<String, List<String>> members = new LinkedHashMap<>();
        String current = null;
        for (String line : Files.readAllLines(table)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.trim().split(" -> ");
            if (line.startsWith(" ")) {
                members.get(current).add(line.trim());
            } else if (line.startsWith("package ")) {
                packageMoves.put(parts[0].substring(8), parts[1]);
            } else {
                current = parts[0];
                if (parts.length > 1) classes.put(current, parts[1]);
                members.put(current, new ArrayList<>());
            }
        }
        Set<String> all = new TreeSet<>(members.keySet());
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                zip.stream().map(ZipEntry::getName)
                        .filter(n -> n.endsWith(".class") && !n.startsWith("META-INF") && !n.endsWith("module-info.class"))
                        .forEach(n -> all.add(n.substring(0, n.length() - 6).replace('/', '.')));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String name : all) {
            String renamed = rename(name, packageMoves, classes);
            List<String> own = members.getOrDefault(name, Collections.emptyList());
            if (renamed.equals(name) && own.isEmpty()) continue;
            sb.append(name).append(" -> ").append(renamed).append(":\n");
            for (String member : own) sb.append("    ").append(member).append('\n');
        }
        Files.write(mapping, sb.toString().getBytes("UTF-8"));
    }

    static String rename(String name, Map<String, String> packageMoves, Map<String, String> classes) {
        if (classes.containsKey(name)) return classes.get(name);
        int inner = name.lastIndexOf('$');
        if (inner > 0) return rename(name.substring(0, inner), packageMoves, classes) + name.substring(inner);
        int dot = name.lastIndexOf('.');
        String moved = packageMoves.get(name.substring(0, dot));
        return moved == null ? name : moved + name.substring(dot);
    }
}
