/*
 * Rewrites support-library references in the .aar archives of each argument directory, using one
 * Jetifier processor built up front with the default mapping config. Each archive is transformed
 * into a sibling file ending in .jetified. When Jetifier reports a modified library, that output
 * replaces the original; otherwise the output is deleted and the original keeps its bytes and
 * timestamp. Any exception from the processor or a file move ends the run and leaves later
 * archives unprocessed.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TransformationResult;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Build helper (run by maven-antrun-plugin as a single-file Java program, never compiled into the app):
 * rewrites android.support.* references to androidx.* (Jetifier, what Gradle does with
 * android.enableJetifier=true) in every .aar of the directories given as arguments, in place.
 * androidx.* artifacts, and libraries that already reference AndroidX or reference neither, are left as they are.
 */
@SuppressWarnings("deprecation") // createProcessor3: same defaults as the Android Gradle plugin uses
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false,  // reversedMode
                false,  // rewritingSupportLib
                true,   // useFallbackIfTypeIsMissing
                false,  // allowAmbiguousPackages
                true,   // stripSignatures
                null);  // dataBindingVersion
        for (String dir : args) {
            File[] aars = new File(dir).listFiles((d, name) -> name.endsWith(".aar"));
            // listFiles gives null when the argument is not a readable directory, so a missing
            // directory is skipped instead of failing the build.
            if (aars == null) {
                continue;
            }
            for (File in : aars) {
                // AndroidX artifacts themselves are never jetified (as in the Android Gradle plugin);
                // file names are <groupId>.<artifactId>-<version>.aar (copy-dependencies prependGroupId).
                if (in.getName().startsWith("androidx.")) {
                    continue;
                }
                // The output sits next to its input, so the later move stays within one directory.
                File out = new File(in.getPath() + ".jetified");
                TransformationResult result =
                        processor.transform2(Set.of(new FileMapping(in, out)), true, true);
                if (result.getNumberOfLibsModified() > 0) {
                    Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("jetified " + in.getName());
                } else {
                    Files.deleteIfExists(out.toPath());
                }
            }
        }
    }
}
