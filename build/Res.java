/*
 * Prepares Android libraries and resources for a plain Maven build by driving the aapt, aapt2 and
 * javac tools. main unpacks the class jars of every AAR into the class output, rewriting the
 * vlayout classes through relocate, and in main mode then calls res. res links all library and app
 * resources with aapt2, using the ids from stableIds and the extra framework attributes from
 * frameworkExtra, and compiles the R sources it gets back. Between runs all state lives on disk:
 * per-AAR stamp files, the compiled zips under target/android/lib and inputs.txt, so that
 * unchanged inputs are skipped.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java build/Res.java ...).
 *   main BASEDIR ANDROID_ALL_JAR : unpacks each AAR's classes.jar and libs/*.jar (target/aars) into target/classes
 *       (vlayout moved to androidx), aapt2 compile (library res cached) and link into target/android/resources.ap_,
 *       R classes compiled into target/classes
 *   test BASEDIR : unpacks the test AARs (target/test-aars) into target/test-classes
 */
public class Res {
    /**
     * Fixed path of the framework resource APK, passed to aapt2 link as the base include and
     * dumped by frameworkExtra; it must exist on the build machine.
     */
    static final String FW = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The pairs are applied in order to each string, so the specific ViewCompat pair has to come
     * before the general v4/view/ pair. For example android/support/v4/view/ViewCompat goes to
     * androidx/core/view/ViewCompat, while android/support/v4/view/PagerAdapter goes to
     * androidx/viewpager/widget/PagerAdapter.
     */
    static final String[][] SUPPORT_TO_ANDROIDX = {
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
        {"android/support/v4/util/", "androidx/collection/"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/", "androidx/viewpager/widget/"},
        {"android/support/annotation/", "androidx/annotation/"}};

    public static void main(String[] a) throws Exception {
        // a[0] picks the mode ("test" or anything else), a[1] is the project base directory and
        // a[2] is the android-all jar, which only the main mode reads.
        Path base = Paths.get(a[1]);
        if (a[0].equals("test")) {
            // Test mode only unpacks classes and does no resource work.
            classes(base.resolve("target/test-aars"), base.resolve("target/test-classes"));
        } else {
            // Classes are unpacked before res runs.
            classes(base.resolve("target/aars"), base.resolve("target/classes"));
            res(base, a[2]);
        }
    }

    /** The files under root (none if it does not exist), sorted. */
    static List<Path> files(Path root) throws IOException {
        // A missing root counts as no files, so an absent res dir or aars dir simply adds nothing.
        // The sorted order keeps both the inputs text in res and the order in which files
        // overwrite one another stable from run to run.
        if (!Files.exists(root)) return List.of();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> aars(Path dir) throws IOException {
        List<Path> l = new ArrayList<>(files(dir));
        // Keeps only the files ending in .aar, in the sorted order that files returns.
        l.removeIf(p -> !p.toString().endsWith(".aar"));
        return l;
    }

    static void classes(Path aarDir, Path out) throws IOException {
        for (Path aar : aars(aarDir)) {
            // Each archive has its own empty stamp file in the output directory, named after the
            // archive.
            Path stamp = out.resolve(".aar-" + aar.getFileName());
            // Skips an archive whose stamp is at least as new as the archive, so it is unpacked
            // again only after the AAR changes or the stamp is removed.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            // Only archives whose file name starts with vlayout get their class files relocated.
            boolean relocate = aar.getFileName().toString().startsWith("vlayout");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Only classes.jar and the jars under libs/ are unpacked; res/ and the
                    // manifest are left for res().
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(z.getInputStream(e), out, relocate);
                    }
                }
            }
            // Creates the output directory in case no entry was written, so the stamp can be
            // written. The stamp comes last, so an unpack that fails part way is retried on the
            // next run.
            Files.createDirectories(out);
            Files.write(stamp, new byte[0]);
        }
    }

    static void unjar(InputStream in, Path out, boolean relocate) throws IOException {
        // Reads the nested jar as a stream, entry by entry.
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // META-INF entries are skipped so the manifests and signature files of the many jars
            // are not copied into the class output.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            // readAllBytes here returns only the bytes of the current entry.
            byte[] b = z.readAllBytes();
            if (relocate && e.getName().endsWith(".class")) b = relocate(b);
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // A path that already exists is overwritten, so when two jars carry the same class,
            // the copy from the archive that sorts last wins.
            Files.write(p, b);
        }
    }

    /** Rewrites the class file's constant-pool strings from the support library to androidx. */
    static byte[] relocate(byte[] b) throws IOException {
        // Parses only the constant pool. Every other part of the class refers to pool entries by
        // index, and editing Utf8 text does not move any index, so the rest can be copied
        // unchanged.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        // These 8 bytes are the u4 magic and the u2 minor and major versions.
        out.writeLong(in.readLong()); // magic, versions
        // The count is one more than the number of entries, so the entries are indexes 1 to n-1.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a Utf8 entry. readUTF and writeUTF use the class-file form, a u2 byte
            // length followed by modified UTF-8, so the rewritten entry carries its new length.
            if (tag == 1) {
                String s = in.readUTF();
                // For example "Landroid/support/v7/widget/RecyclerView;" becomes
                // "Landroidx/recyclerview/widget/RecyclerView;".
                for (String[] r : SUPPORT_TO_ANDROIDX) s = s.replace(r[0], r[1]);
                out.writeUTF(s);
            } else {
                // Payload sizes from the class-file format: 8 bytes for Long and Double; 2 for
                // Class, String, MethodType, Module and Package; 3 for MethodHandle; 4 for the
                // rest (Integer, Float, the ref kinds, NameAndType, the dynamic kinds).
                int len = tag == 5 || tag == 6 ? 8 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2
                        : tag == 15 ? 3 : 4;
                byte[] x = new byte[len];
                in.readFully(x);
                out.write(x);
                // A Long or Double takes two pool slots, so the index skips the unusable slot
                // after it.
                if (len == 8) i++;
            }
        }
        // Copies the access flags, fields, methods and attributes byte for byte.
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void run(String... cmd) throws Exception {
        // inheritIO sends the tool's output to the build log. A nonzero exit stops the build with
        // an IOException that names the command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static void res(Path base, String androidAll) throws Exception {
        // t is the working directory, lib holds the extracted and compiled AAR resources, and gen
        // holds the R sources that get compiled.
        Path t = base.resolve("target/android"), lib = t.resolve("lib"), gen = t.resolve("r-src");
        Files.createDirectories(lib);
        // nothing to do when no input changed since the last link
        StringBuilder inputs = new StringBuilder();
        for (Path root : List.of(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("src/main/java/androidx/leanback"), base.resolve("target/aars"))) {
            for (Path p : files(root)) inputs.append(p).append(' ').append(Files.getLastModifiedTime(p)).append('\n');
        }
        Path stamp = t.resolve("inputs.txt");
        // Returns early only when the app's R.class is already built and the fingerprint matches
        // the one saved by the last successful run.
        if (Files.exists(base.resolve("target/classes/com/yby/v11/myviu/R.class")) && Files.exists(stamp) && Files.readString(stamp).contentEquals(inputs)) return;
        // Deletes the stamp before any work, so a failure part way forces a full redo on the next
        // run.
        Files.deleteIfExists(stamp);
        // The base link command. It includes the framework APK and the extra framework attributes,
        // writes R sources into target/android/r, and pins ids through the stable-ids file.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", t.resolve("resources.ap_").toString(),
                "-I", FW, "-I", frameworkExtra(t, androidAll).toString(), "--manifest",
                base.resolve("src/main/AndroidManifest.xml").toString(), "--java", t.resolve("r").toString(),
                "--auto-add-overlay", "--no-version-vectors", "--stable-ids", stableIds(base, t).toString()));
        List<String> pkgs = new ArrayList<>();
        for (Path aar : aars(base.resolve("target/aars"))) {
            // For example foo-1.0.aar gets the directory lib/foo-1.0 and the zip lib/foo-1.0.zip.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = lib.resolve(name), zip = lib.resolve(name + ".zip");
            // The archive's resources are extracted and compiled again only when its zip is
            // missing or older than the archive.
            if (!Files.exists(zip) || Files.getLastModifiedTime(zip).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // deleteFiles removes only files, so stale resources go but the directories
                // remain.
                deleteFiles(dir);
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        if (e.isDirectory() || !(e.getName().startsWith("res/") || e.getName().equals("AndroidManifest.xml"))) continue;
                        Path p = dir.resolve(e.getName());
                        Files.createDirectories(p.getParent());
                        Files.copy(z.getInputStream(e), p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // The zip is removed before compiling, so a compile that fails leaves no zip and
                // is retried. An archive without res/ gets an empty zip instead; this marks it as
                // done and keeps it out of the link at 151.
                Files.deleteIfExists(zip);
                if (Files.isDirectory(dir.resolve("res"))) run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString());
                else Files.write(zip, new byte[0]);
            }
            // The manifest's package attribute is collected for --extra-packages, so aapt2 writes
            // an R class for each library package too. The manifest must exist, or readString
            // throws.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) pkgs.add(m.group(1));
            // Only a zip that is not empty is passed to the link with -R.
            if (Files.size(zip) > 0) link.addAll(List.of("-R", zip.toString()));
        }
        Path app = t.resolve("app.zip");
        Files.deleteIfExists(app);
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            // The app's own res is compiled on every run that gets this far. It is added after the
            // libraries because, under aapt2's overlay semantics, the last -R given wins a
            // conflict, so app resources override library ones.
            run("aapt2", "compile", "--legacy", "--dir", base.resolve("src/main/res").toString(), "-o", app.toString());
            link.addAll(List.of("-R", app.toString()));
        }
        // Package names are joined with ':'. With no AARs the list is empty and an empty string is
        // passed.
        link.addAll(List.of("--extra-packages", String.join(":", pkgs)));
        // Clears the old R sources so that a package which is gone leaves no R.java behind.
        deleteFiles(t.resolve("r"));
        run(link.toArray(new String[0]));
        // strip the javadoc, drop leanback's nested layout/style (src/main/java has them), compile into target/classes
        List<String> javac = new ArrayList<>(List.of("-nowarn", "--release", "17", "-d", base.resolve("target/classes").toString()));
        // A missing R.class forces a compile even when no R source changed.
        boolean changed = !Files.exists(base.resolve("target/classes/com/yby/v11/myviu/R.class"));
        for (Path p : files(t.resolve("r"))) {
            String src = Files.readString(p).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\n\\s*\n", "\n");
            if (p.endsWith("androidx/leanback/R.java"))
                src = src.replaceAll("(?s)\n  public static final class (layout|style) \\{.*?\n  \\}", "");
            // Mirrors the file's path under r-src, for example r/androidx/leanback/R.java becomes
            // r-src/androidx/leanback/R.java.
            Path dst = gen.resolve(t.resolve("r").relativize(p));
            javac.add(dst.toString());
            // An unchanged file is not rewritten, so its modification time stays the same, but it
            // is still passed to javac.
            if (Files.exists(dst) && Files.readString(dst).equals(src)) continue;
            Files.createDirectories(dst.getParent());
            Files.writeString(dst, src);
            changed = true;
        }
        // Deleting the compiler plugin's status directory makes maven-compiler-plugin's
        // incremental check recompile every app source, which would otherwise keep old inlined
        // ids.
        if (changed) { // new ids: javac inlines them, so the app's sources are compiled again too
            if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
                throw new IOException("javac R failed");
            deleteFiles(base.resolve("target/maven-status/maven-compiler-plugin"));
        }
        // The fingerprint is saved only after link and javac have succeeded.
        Files.writeString(stamp, inputs);
    }

    /** --stable-ids lines so the numbers in src/main/java/androidx/leanback/R$layout and R$style are the real ids. */
    static Path stableIds(Path base, Path t) throws IOException {
        // Maps each style name, with dots turned into underscores as R field names have them, back
        // to its dotted resource name.
        Map<String, String> styles = new HashMap<>();
        Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        for (Path root : List.of(t.resolve("lib"), base.resolve("src/main/res"))) {
            for (Path p : files(root)) {
                // Only XML files directly inside a values* directory are scanned, from the AAR
                // extracts and from the app res. App files are read last, so they win a name
                // clash.
                if (!p.getParent().getFileName().toString().startsWith("values") || !p.toString().endsWith(".xml")) continue;
                Matcher m = style.matcher(Files.readString(p));
                while (m.find()) styles.put(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder();
        // Matches only decimal literals; a field written in hex is skipped.
        Pattern field = Pattern.compile("int (\\w+) = (\\d+);");
        for (String type : new String[] {"layout", "style"}) {
            Matcher m = field.matcher(Files.readString(base.resolve("src/main/java/androidx/leanback/R$" + type + ".java")));
            while (m.find()) {
                // Layout names are used as they are. A style name falls back to the field name
                // when no values file declares a matching style.
                String name = type.equals("style") ? styles.getOrDefault(m.group(1), m.group(1)) : m.group(1);
                // For example "int Theme_Leanback = 2131034112;" in R$style, with a style
                // Theme.Leanback declared, gives the line "<package>:style/Theme.Leanback =
                // 0x7f050000".
                sb.append(String.format("com.yby.v11.myviu:%s/%s = 0x%08x%n", type, name, Integer.parseInt(m.group(2))));
            }
        }
        Path ids = t.resolve("stable-ids.txt");
        Files.writeString(ids, sb);
        return ids;
    }

    /** The android: attributes that newer library res uses and framework-res (API 29) lacks, taken from android-all. */
    static Path frameworkExtra(Path t, String androidAll) throws Exception {
        // Built once; while the APK exists it is reused as it is, so delete it to rebuild.
        Path apk = t.resolve("framework-extra.apk");
        if (Files.exists(apk)) return apk;
        // Lists the framework APK's resources with aapt; stderr is merged so its lines are scanned
        // too.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FW).redirectErrorStream(true).start();
        Set<String> have = new HashSet<>();
        // All output is read before waitFor, so a full pipe cannot leave the tool blocked.
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) have.add(m.group(1));
        p.waitFor();
        StringBuilder pub = new StringBuilder("<resources>\n");
        // The null parent means android.R$attr comes from the android-all jar only, not from the
        // build's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            for (Field f : cl.loadClass("android.R$attr").getFields()) {
                int id = f.getInt(null);
                // Keeps only ids whose upper 16 bits are 0x0101 and whose names the framework APK
                // lacks; for example 0x01010000 can pass, while 0x01020000 never does.
                if ((id >>> 16) != 0x0101 || have.contains(f.getName())) continue;
                // %1$s reuses the name, so each attribute is both declared and given its fixed
                // public id.
                pub.append(String.format("<public type=\"attr\" name=\"%s\" id=\"0x%08x\"/><attr name=\"%1$s\"/>%n", f.getName(), id));
            }
        }
        Path dir = t.resolve("framework-extra");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        // The package name android puts the new attributes in the android: namespace that library
        // res refers to.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt for extending (non-application) ids, so the package id fits the 0x01 ids in
        // public.xml.
        run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-F", apk.toString());
        return apk;
    }

    static void deleteFiles(Path d) throws IOException {
        // Removes the regular files under d and leaves every directory in place.
        for (Path p : files(d)) Files.delete(p);
    }
}
