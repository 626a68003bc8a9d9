package com.zenvelio.common.resourceManager;

/**
 * Defines a class that provides read operation options.
 */
public class ReadOptions
{
    /**
     * Gets or sets the language ID.
     */

    public String LanguageId;
    /**
     * Gets or sets the subpath.
     */
    public String Path;
    /**
     * Source of the content.
     */
    public Source source;

    /**
     * Protected, so instances come from createInternal or a subclass.
     */
    protected ReadOptions()
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ReadOptions))
            return false;
        // Path is ignored, so options differing only in Path are equal; LanguageId and source must
        // be non-null on this instance.
        return this.LanguageId.equals(((ReadOptions) obj).LanguageId)
                && this.source.equals(((ReadOptions) obj).source);
    }

    /**
     * Creates new ReadOptions instance.
     *
     * @param path Path to the required file.
     * @return ReadOptions instance.
     */
    public static ReadOptions createInternal(String path)
    {
        ReadOptions readOptions = new ReadOptions();
        readOptions.source = Source.Internal;
        readOptions.LanguageId = "en";
        readOptions.Path = path;
        return readOptions;
    }
}
