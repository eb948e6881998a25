/*
 * Builds the app's classes and linked resources from the AARs in target before compilation. main
 * walks target/aar in name order. It jetifies the io.github.scwang90 group once, unpacks each
 * archive, merges its classes.jar into target/classes and adds its res folder to a single aapt
 * command line. It also collects the package of every AAR that has a non-empty R.txt. Test AARs
 * are unpacked next, and aapt runs only at the end, after every -S folder is known.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by the pom): jetifies the io.github.scwang90 AARs, unpacks every AAR of
 * target/aar, puts its classes into target/classes, and links src/main/res with every AAR's res/
 * through aapt into target/resources.ap_ and the R classes under target/generated-sources/r.
 * The classes of Robolectric's test-only AARs (target/test-aar) go to target/test-aar-classes.
 * Arguments: target dir, manifest, res dir, framework-res.apk.
 */
public class AarLinker {
    public static void main(String[] args) throws Exception {
        File target = new File(args[0]);
        File classes = new File(target, "classes");
        File gen = new File(target, "generated-sources/r");
        // The app's own res is the first -S, so aapt prefers its resources over the overlays added
        // later. --auto-add-overlay lets an AAR's res add resources that the app's res lacks, and
        // -m puts the R sources into package folders under -J.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[1], "-S", args[2]));
        List<String> packages = new ArrayList<>();
        File[] aars = new File(target, "aar").listFiles();
        // Sorting fixes the order of the -S overlays and of the unzips into target/classes. When
        // two jars hold the same entry, the later one in name order overwrites the earlier.
        Arrays.sort(aars);
        for (File aar : aars) {
            if (aar.getName().startsWith("io.github.scwang90.")) {
                File jetified = new File(target, "jetified/" + aar.getName());
                // The jetified copy is reused while it exists, so a changed input AAR is
                // transformed again only after target/jetified is cleared.
                if (!jetified.exists()) {
                    jetified.getParentFile().mkdirs();
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, false, false, false, null)
                            .transform(Set.of(new FileMapping(aar, jetified)), false);
                }
                // From here on the jetified copy is used; it has the same file name, so it unpacks
                // to the same aar-unpacked folder.
                aar = jetified;
            }
            File dir = new File(target, "aar-unpacked/" + aar.getName());
            unzip(aar, dir);
            File jar = new File(dir, "classes.jar");
            if (jar.exists()) {
                unzip(jar, classes);
            }
            File res = new File(dir, "res");
            if (res.isDirectory()) {
                aapt.addAll(List.of("-S", res.getPath()));
            }
            // File.length gives 0 for a missing R.txt, so AARs with no R.txt or an empty one add
            // no package and get no R class.
            if (new File(dir, "R.txt").length() > 0) {
                String manifest = Files.readString(new File(dir, "AndroidManifest.xml").toPath());
                // Takes the first package="…" attribute found in the manifest text.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                m.find();
                packages.add(m.group(1));
            }
        }
        // Test AARs are not sorted, jetified or linked, and each is expected to hold a
        // classes.jar.
        for (File aar : new File(target, "test-aar").listFiles()) {
            File dir = new File(target, "aar-unpacked/" + aar.getName());
            unzip(aar, dir);
            unzip(new File(dir, "classes.jar"), new File(target, "test-aar-classes"));
        }
        gen.mkdirs();
        // The packages are joined with ':', so [a.b, c.d] becomes "a.b:c.d". aapt writes an R
        // class for each of them next to the app's R.
        aapt.addAll(List.of("-I", args[3], "-J", gen.getPath(), "--extra-packages", String.join(":", packages),
                "-F", new File(target, "resources.ap_").getPath()));
        // inheritIO shows aapt's output in the build log. A non-zero exit throws, which stops the
        // build.
        int rc = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with " + rc);
        }
    }

    /** Extracts every entry but META-INF's into dir. */
    private static void unzip(File zip, File dir) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // Directory entries are skipped because their parents are created on demand.
                // META-INF entries are skipped so that jar manifests and signatures never land in
                // target/classes.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = file.getInputStream(entry)) {
                    // REPLACE_EXISTING lets a rerun, or a later jar, overwrite files that are
                    // already extracted.
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
