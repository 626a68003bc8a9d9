package com.peldefen.app.launcher;

/**
 * Base for the launcher component factories. Each factory reports
 * whether a component type named in the launcher model has an
 * implementing class.
 */
public abstract class LauncherFactory {

    /**
     * Checks to see if a package and type are available by
     * loading the class using reflection.
     */
    protected boolean isTypeSupported(String packageName, String typeName) {
        boolean bRet = false;

        try {
            // Only whether the class loads matters; loading also initializes it. A missing class
            // gives false, but other loading or initialization errors still propagate.
            Class.forName(packageName + "." + typeName);
            bRet = true;
        } catch (ClassNotFoundException e) {
        }

        return bRet;
    }

    /**
     * Given the type name, verify whether the corresponding class
     * has been implemented.
     */
    public abstract boolean isTypeSupported(String typeName);

}
