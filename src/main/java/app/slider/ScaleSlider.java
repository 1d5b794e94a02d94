/*
 * Models a slider whose labels are evenly spaced numbers. setRange builds the labels, addPosition
 * records one position per label in label order, and snapToPosition and updateLabel pick the
 * selected label. Once every label has a position, addPosition and updateLabel report scroll
 * distances to the listener's onScrollBy; updateBucket reports when value/10 changes.
 */
package app.slider;

import java.util.ArrayList;
import java.util.List;

public class ScaleSlider {

    /**
     * Decimal strings appended by setRange; positions are matched to them by index.
     */
    public List<String> labels = new ArrayList<>();

    // Value of selected scale label.
    public String selectedLabel;

    // Position of each label on the slider, in label order.
    public List<Integer> positions = new ArrayList<>();

    // Number of steps in slider.
    public int stepCount;

    // Value distance between two neighbouring labels.
    public int stepSize = 500;

    // Value of slider.
    public int value;

    public int minValue;

    /**
     * Starts at -1, so the first call with a value from 0 to 9 reports a change.
     */
    public int lastBucket = -1;

    /**
     * addPosition skips the scroll when this is null.
     */
    public AudioSourceFactory listener;

    public ScaleSlider(AudioSourceFactory valueChange) {
        this.listener = valueChange;
    }

    public void addPosition(int position) {
        positions.add(position);
        // Runs only when the last label's position arrives; with value 1200 and the selected label
        // at 800 it scrolls by 400.
        if (positions.size() == labels.size() && listener != null) {
            int index = labels.indexOf(selectedLabel);
            if (index >= 0) {
                int pos = positions.get(index);
                if (pos >= 0) {
                    listener.onScrollBy(value - pos);
                }
            }
        }
    }

    public int getValue() {
        return value;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    // Selects the label nearest to the given position and returns the offset from it.
    public int snapToPosition(int inPosition) {
        for (int i = 0; i < positions.size(); ++i) {
            int prevPos = positions.get(i);

            // A position at or before the first label snaps to it and returns a non-positive offset.
            if (i == 0 && inPosition <= prevPos) {
                selectLabelAt(0);
                return inPosition - prevPos;
            }

            // A position past the last one snaps to the last label and returns a positive offset.
            if (i == positions.size() - 1 && inPosition > prevPos) {
                selectLabelAt(labels.size() - 1);
                return inPosition - prevPos;
            }

            int nextIndex = i + 1;
            if (nextIndex >= positions.size()) {
                continue;
            }
            int nextPos = positions.get(nextIndex);
            if (inPosition > prevPos && inPosition <= nextPos) {
                // Integer half, so a tie goes to the lower label: between 0 and 100, input 50
                // selects the lower label and returns 50, while input 51 selects the upper label
                // and returns -49.
                int half = (nextPos - prevPos) / 2;
                int inOffSet = inPosition - prevPos;
                if (inOffSet > half) {
                    selectLabelAt(nextIndex);
                    return inPosition - nextPos;
                } else {
                    selectLabelAt(i);
                    return inOffSet;
                }
            }
        }
        // Reached when there are no positions.
        return 0;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Null lists count as complete.
     */
    public boolean isComplete() {
        if (labels != null && positions != null) {
            return labels.size() == positions.size();
        } else {
            return true;
        }
    }

    public boolean updateBucket(int value) {
        // Division truncates toward zero, so -9 to 9 share bucket 0 while 10 to 19 form bucket 1.
        int bucketId = value / 10;
        if (lastBucket != bucketId) {
            lastBucket = bucketId;
            return true;
        }
        return false;
    }


    public void setValue(int value) {
        this.value = value;
    }

    public void setSelectedLabel(String label) {
        updateLabel(label);
    }

    /**
     * An index out of range leaves the selection unchanged.
     */
    public void selectLabelAt(int inEvent) {
        if (inEvent >= 0 && inEvent < labels.size()) {
            selectedLabel = labels.get(inEvent);
        }
    }

    public void updateLabel(String newLabel) {
        String oldLabel = selectedLabel;
        int oldIndex = labels.indexOf(oldLabel);
        selectedLabel = newLabel;

        int index = this.labels.indexOf(selectedLabel);
        // Scrolls by old minus new position, so moving from 300 to 500 gives -200; if either label
        // is unknown or has no position yet, only selectedLabel changes.
        if (index >= 0 && oldIndex >= 0 && index < positions.size() && oldIndex < positions.size()) {
            int newPosition = positions.get(index);
            int oldPosition = positions.get(oldIndex);

            if (newPosition >= 0) {
                listener.onScrollBy(oldPosition - newPosition);
            }
        }
    }

    public void setRange(int minValue, int maxValue, int step) {
        // A zero step keeps the current stepSize (500 unless set earlier), so the division below
        // never divides by zero.
        if (step != 0) {
            stepSize = step;
        }

        this.minValue = minValue;

        // Integer division: range 0 to 1200 with step 500 gives stepCount 2 and labels 0, 500 and
        // 1000, so 1200 gets no label.
        stepCount = (maxValue - minValue) / stepSize;

        // Populate list of labels
        for (int label = minValue; label <= maxValue; label += stepSize) {
            labels.add(String.valueOf(label));
        }
    }


}
