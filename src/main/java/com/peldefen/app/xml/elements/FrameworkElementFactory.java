/*
 * Maps tag names to element classes and creates a new element for a tag by reflection. Names are
 * lowercased both when registered and when looked up, so matching ignores case. Unknown names and
 * classes that fail to instantiate both give null, which the document handler treats as a tag to
 * skip.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FrameworkElementFactory
{
    private final Map<String, Class<? extends FrameworkElement>> mElementTypeMap;

    @Inject
    public FrameworkElementFactory()
    {
        mElementTypeMap = new HashMap<String, Class<? extends FrameworkElement>>();

        registerType("manifest", ManifestElement.class);
        registerType("group", GroupElement.class);
        registerType("module", ModuleElement.class);
        registerType("action", ActionElement.class);
        // Both summary and text map to TextElement, so a summary tag produces a TextElement, not a
        // SummaryElement.
        registerType("summary", TextElement.class);
        registerType("quiz", QuizElement.class);
        registerType("answer", AnswerElement.class);
        registerType("text", TextElement.class);
        registerType("question", QuestionElement.class);
        registerType("tip", TipElement.class);
    }

    public void registerType(final String elementName, final Class<? extends FrameworkElement> type)
    {
        synchronized (mElementTypeMap)
        {
            // Registering a name again, in any letter case, replaces the class stored earlier.
            mElementTypeMap.put(normalize(elementName), type);
        }
    }

    public FrameworkElement newInstance(final String elementName)
    {
        DataValidator.throwIfStringNullOrEmpty(elementName,
                "Element name cannot be null or empty.");

        final Class<? extends FrameworkElement> targetType = mElementTypeMap
                .get(normalize(elementName));

        FrameworkElement result = null;

        if (targetType != null)
        {
            try
            {
                // Class.newInstance needs a public no-argument constructor; each class registered
                // above has one, explicit or default. Any failure is logged and turned into null.
                result = targetType.newInstance();
            }
            catch (Exception e)
            {
                final String message = String.format("Failed to create framework element for '%s'.",
                        elementName);

                Logger.e(getClass().getSimpleName(), message, e);

                result = null;
            }
        }

        return result;
    }

    private String normalize(final String input)
    {
        // Null becomes the empty string; for example "Group" and "GROUP" both become "group".
        String result = "";

        if (input != null)
        {
            result = input.toLowerCase();
        }

        return result;
    }
}
