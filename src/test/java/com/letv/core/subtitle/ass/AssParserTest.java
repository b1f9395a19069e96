package com.letv.core.subtitle.ass;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An ASS subtitle file, read as the subtitle renderer reads a downloaded one. */
@RunWith(RobolectricTestRunner.class)
public class AssParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aStyleWithDecimalValuesKeepsTheDialogues() throws Exception {
        File file = folder.newFile("episode.ass");
        String ass = "[Script Info]\n"
                + "ScriptType: v4.00+\n"
                + "\n"
                + "[V4+ Styles]\n"
                + "Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n"
                + "Style: Default,Arial,20.5,&H00FFFFFF,&H000000FF,&H00000000,&H00000000,0,0,0,0,100,100,0,0,1,1.5,0.5,2,10,10,10,1\n"
                + "\n"
                + "[Events]\n"
                + "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,0:00:01.00,0:00:03.00,Default,,0,0,0,,Hello\n"
                + "Dialogue: 0,0:00:04.00,0:00:06.00,Default,,0,0,0,,World\n";
        Files.write(file.toPath(), ass.getBytes(StandardCharsets.UTF_8));

        AssModel model = new AssParser().parse(file);

        assertEquals(2, model.getDialoguesMap().size());
        assertEquals(20, model.getStyleMap().get("Default").mFontSize);
        assertEquals("Hello", model.getDialoguesMap().firstEntry().getValue().mText);
    }
}
