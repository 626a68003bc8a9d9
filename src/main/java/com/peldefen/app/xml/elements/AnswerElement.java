/*
 * Answer option read from attributes: its text, the id of the next question, dead-end text and a
 * point bucket.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;
import com.peldefen.app.enums.PointBucket;

import java.util.Map;

public class AnswerElement
    extends FrameworkElement
{
    public String Text;
    public String NextQuestionId;
    public String DeadEndText;

    public PointBucket mPointBucket;

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Text = MapHelper.getStringSafely(values, "text");
        NextQuestionId = MapHelper.getStringSafely(values, "nextQuestionId");

        final String pointBucket = MapHelper.getStringSafely(values, "pointBucket");

        // Only the exact lowercase values high, med and low set a bucket. Any other or missing
        // value leaves mPointBucket unchanged, which is null on a new instance.
        if ("high".equals(pointBucket))
        {
            mPointBucket = PointBucket.high;
        }
        else if ("med".equals(pointBucket))
        {
            mPointBucket = PointBucket.med;
        }
        else if ("low".equals(pointBucket))
        {
            mPointBucket = PointBucket.low;
        }

        DeadEndText = MapHelper.getStringSafely(values, "deadEndText");
    }
}
