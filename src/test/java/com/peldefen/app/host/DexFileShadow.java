package com.peldefen.app.host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The host's part that Robolectric lacks: the class listing a device's dex file gives. Sugar lists
 * the app's classes through DexFile to find its record classes and create their tables; here the
 * listing is the classes of the folder or jar that holds the manifest's application class.
 */
@Implements(DexFile.class)
public class DexFileShadow extends ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        String appClass = RuntimeEnvironment.getApplication().getApplicationInfo().className;
        String resource = appClass.replace('.', '/') + ".class";
        URL url = DexFileShadow.class.getClassLoader().getResource(resource);
        List<String> names = new ArrayList<>();
        if ("jar".equals(url.getProtocol())) {
            String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
            try (JarFile file = new JarFile(jar)) {
                file.stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(toClassName(name)));
            }
        } else {
            File root = new File(url.toURI().getPath().substring(0, url.toURI().getPath().length() - resource.length()));
            try (Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(root.toPath())) {
                names.addAll(paths.map(path -> root.toPath().relativize(path).toString())
                        .filter(name -> name.endsWith(".class")).map(DexFileShadow::toClassName)
                        .collect(Collectors.toList()));
            }
        }
        return Collections.enumeration(names);
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.');
    }
}
