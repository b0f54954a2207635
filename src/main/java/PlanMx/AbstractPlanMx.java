package PlanMx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

//a plan: its name, its input values (as typed, "" until entered) and its results
public abstract class AbstractPlanMx implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String[] labels;
    private String[] units;
    private String[] values;

    protected AbstractPlanMx(String name, String[] labels, String[] units) {
        this.name = name;
        this.labels = labels;
        this.units = units;
        // One value slot per label; units must be at least as long, since getUnit and exportPlan
        // index it the same way.
        values = new String[labels.length];
        Arrays.fill(values, "");
    }

    //each result as "label : value unit"
    public abstract String[] getResults();

    //whether the input may be 0, the others must be above 0
    public boolean acceptsZero(int index) {
        return false;
    }

    public String getName() {
        return name;
    }

    public String[] getLabels() {
        return labels;
    }

    public String getUnit(int index) {
        return units[index];
    }

    public String getValue(int index) {
        return values[index];
    }

    public void setValue(int index, String value) {
        values[index] = value;
    }

    protected double value(int index) {
        // Double.parseDouble throws NumberFormatException on "" (not yet entered) and on a comma
        // decimal such as "0,4".
        return Double.parseDouble(values[index]);
    }

    //tab[0] is the plan's ID on the website, the values follow
    public void importValue(String[] tab) {
        // tab needs at least values.length + 1 entries or this throws
        // ArrayIndexOutOfBoundsException; extra entries are ignored.
        for (int i = 0; i < values.length; i++)
            values[i] = tab[i + 1];
    }

    //next to the files that "Importer" offers
    private File file(String extension) {
        // The file name is the plan's name plus the extension, so two plans with the same name
        // write the same file.
        return new File(FileSystemView.getFileSystemView().getHomeDirectory(), name + extension);
    }

    public void savePlan() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(".mx")))) {
            // The whole plan is serialized, labels and units included; the fixed serialVersionUID
            // keeps reading possible while the fields stay compatible.
            out.writeObject(this);
        }
    }

    public void exportPlan() {
        try (PrintWriter writer = new PrintWriter(file(".txt"), "UTF-8")) {
            // Values first, one per line, then the results; with seven inputs the results start on
            // the eighth line.
            for (int i = 0; i < values.length; i++)
                writer.println(labels[i] + " : " + values[i] + " " + units[i]);
            for (String result : getResults())
                writer.println(result);
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Impossible d'exporter le plan !");
        }
    }
}
