/*
 * Reads one JSON object's fields into a ShapeGroup: NAMES lists the accepted keys, selectName
 * returns a key's index, and the switch routes each index to the matching field parser. The reader
 * must already be positioned inside the object, since the method neither opens nor closes it.
 */
package app.shape.parse;

import android.graphics.PointF;

import java.io.IOException;

import animation.AnimatableFloatValue;
import animation.AnimatableValue;
import composition.ParseContext;
import json.JsonReader;
import model.ShapeGroup;

public class ShapeGroupParser {

  /**
   * Order matters: each key's position is its case number in parseShapeGroup, so "or" is 5 and
   * "is" is 8; inserting a key shifts every later case.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "sy",
      "pt", "p", "r",
      "or", "os",
        "ir", "is",
      "hd");

  public static ShapeGroup parseShapeGroup(
      JsonReader reader, ParseContext context) throws IOException {
    String mn = null;
    ShapeGroup.ShapeType shapeType = null;
    AnimatableFloatValue points = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    // Absent keys leave their value null, and hidden false; unknown keys are skipped along with
    // their values.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          mn = reader.nextString();
          break;
        case 1:
          shapeType = ShapeGroup.ShapeType.forValue(reader.nextInt());
          break;
        case 2:
          points = AnimatableValueParser.parseAnimatableFloat(reader, context, false);
          break;
        case 3:
          position = PathParser.parse(reader, context);
          break;
        case 4:
          rotation = AnimatableValueParser.parseAnimatableFloat(reader, context, false);
          break;
        case 5:
          // Radii use the two-argument overload, while the other floats pass false.
          outerRadius = AnimatableValueParser.parseAnimatableFloat(reader, context);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseAnimatableFloat(reader, context, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseAnimatableFloat(reader, context);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseAnimatableFloat(reader, context, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new ShapeGroup(mn, shapeType, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
