package shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

// Corner treatment for a CornerFamily value: CUT gives a cut corner, anything else a rounded one.
public final class CornerTreatmentFactory {

    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Any other value, not only ROUNDED, gives a rounded corner.
        if (cornerFamily == CornerFamily.CUT) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }
}
