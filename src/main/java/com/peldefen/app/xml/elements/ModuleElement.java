/*
 * Module node that copies its attributes (names, images, texts, colors, question limit, product)
 * into public string fields and builds a directory path from its type and id.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.io.Serializable;
import java.util.Map;

public class ModuleElement
    extends FrameworkElement
    implements Serializable
{
    public String Name;
    /**
     * Hides FrameworkElement.Id; both receive the id attribute in initialize, but code holding a
     * FrameworkElement reference reads the base field.
     */
    public String Id;
    public String Type;
    public String CoverImage;
    public String QuizStartImage;
    public String BackgroundImage;
    public String FinishedText;
    public String BeginText;
    public String MaxQuestions;
    public String FullName;
    public String ArcStartColor;
    public String ArcEndColor;
    public String SideBarImage;
    public String DeadEndImage;
    public String Product;

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Name = MapHelper.getStringSafely(values, "name");
        Id = MapHelper.getStringSafely(values, "id");
        Type = MapHelper.getStringSafely(values, "type");
        CoverImage = MapHelper.getStringSafely(values, "coverImage");
        SideBarImage = MapHelper.getStringSafely(values, "sideBarImage");
        // The attribute key is quizStartingImage, which differs from the field name.
        QuizStartImage = MapHelper.getStringSafely(values, "quizStartingImage");
        BackgroundImage = MapHelper.getStringSafely(values, "backgroundImage");
        FinishedText = MapHelper.getStringSafely(values, "finishedText");
        BeginText = MapHelper.getStringSafely(values, "beginText");
        // Kept as text; nothing here parses it as a number.
        MaxQuestions = MapHelper.getStringSafely(values, "maxQuestions");
        FullName = MapHelper.getStringSafely(values, "fullName");
        ArcStartColor = MapHelper.getStringSafely(values, "arcStartColor");
        ArcEndColor = MapHelper.getStringSafely(values, "arcEndColor");
        DeadEndImage = MapHelper.getStringSafely(values, "deadEndImage");
        Product = MapHelper.getStringSafely(values, "product");
    }
    
    public String getDirPath()
    {
        // Example: type quiz and id m1 give "quiz/m1"; a missing value appears as "null" in the
        // path.
        return Type + "/" + Id;
    }
}
