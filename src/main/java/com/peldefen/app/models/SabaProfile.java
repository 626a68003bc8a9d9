/*
 * Profile data holder containing only a list of Certification objects.
 */
package com.peldefen.app.models;

import java.util.List;

public class SabaProfile {
    public List<Certification> certifications;
}
