package org.quaretra.properties;

import idea.Idea;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.Mockito;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String write(String name, String text) throws Exception {
        return Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8")).toString();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), "UTF-8");
    }

    private String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown));
        Idea.main(args);
        System.setOut(out);
        return shown.toString();
    }

    @Test
    public void converPropertiesEscapesCharactersAboveFfOutsideComments() throws Exception {
        run("ConverProperties", write("messages.properties", "# 注释\ntitle=中文\nname=é\n"));
        assertEquals("# 注释\ntitle=\\u4e2d\\u6587\nname=é\n", read("messages.properties"));
        Mockito.verify(Idea.fileManager).refresh(true);
    }

    @Test
    public void converPropertiesWarnsOnOtherFileTypes() throws Exception {
        assertEquals("Please select right file type!\n", run("ConverProperties", write("notes.txt", "中文\n")));
        assertEquals("中文\n", read("notes.txt"));
    }

    @Test
    public void propertiesManageCreatesNamedFileInSelectedFolder() throws Exception {
        String root = folder.getRoot().getPath();
        run("PropertiesManage", root, "messages");
        // When a file is selected instead of a folder, the new file is still created next to it,
        // in the root folder.
        run("PropertiesManage", write("notes.txt", ""), "labels");
        assertTrue(new File(root, "messages.properties").isFile() && new File(root, "labels.properties").isFile());
        write("messages.properties", "a=b");
        // Running again with an existing name must leave that file's content unchanged.
        run("PropertiesManage", root, "messages");
        assertEquals("a=b", read("messages.properties"));
        String[] before = folder.getRoot().list();
        // An empty name, and a cancelled input (with no third argument the input dialog gives
        // null), must both leave the folder listing unchanged.
        run("PropertiesManage", root, "");
        run("PropertiesManage", root);
        assertArrayEquals(before, folder.getRoot().list());
    }
}
