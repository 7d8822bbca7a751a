/*
 * Builds the main menu of recovery and bin buttons and wires each one to a small listener class.
 * Each listener either calls an open method on the shared AppState singleton or has it show an
 * install dialog. All view lookup and wiring happens in onCreateView, each time the view is
 * created, and every listener is given this fragment. A reflective handle to the framework
 * Fragment's child fragment manager field is resolved once per class and cleared in onDetach.
 */
package recovery.myvideo.deleted;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class RecoveryMenuFragment extends Fragment {

    // Reflective handle used to clear the child fragment manager when the fragment detaches.
    private static final Field childFragmentManagerField;
    /**
     * Button and label fields are assigned only in onCreateView, each holding a view found inside
     * rootView.
     */
    private Button traButton ;
    private Button photoBinButton ;
    private Button videoRecoveryButton ;
    private Button audioRecoveryButton ;
    private Button memorySaverButton;
    private Button fileHiderButton;
    private Button photoRecoveryButton ;
    private View rootView;
    private TextView audioRecoveryLabel;
    private TextView documentRecoveryLabel;
    private TextView traLabel;
    private TextView photoBinLabel;
    private TextView videoRecoveryLabel;
    private TextView vidBinLabel;
    private TextView arBinLabel;
    private TextView drBinLabel;
    private TextView fileHiderLabel;
    private TextView memorySaverLabel;
    private TextView photoRecoveryLabel;
    private Button documentRecoveryButton;
    private Button vidBinButton;
    private Button drBinButton;
    private Button arBinButton;

    static {
        // The same lookup as in RecoveryCategoryFragment, done once per class load. A missing
        // field is logged under the Fragment_REC tag and leaves the handle null.
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            AppState.getInstance().log("Fragment_REC", "Error getting mChildFragmentManager field");
        }
        childFragmentManagerField = field;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only defers to the framework; all setup happens in onCreateView.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_rec layout must contain every TextView and Button id looked up below.
        // findViewById returns null for a missing id, and the next call on that null view throws.
        this.rootView = inflater.inflate(R.layout.fragment_rec, container, false);
        // Sets the title on the host activity each time the view is created.
        getActivity().setTitle(AppStrings.getInstance().recoveryMenuTitle);

        photoRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewPhotoRecovery);
        memorySaverLabel = (TextView) this.rootView.findViewById(R.id.TextViewMemorySaver);
        fileHiderLabel = (TextView) this.rootView.findViewById(R.id.TextViewFileHider);
        traLabel = (TextView) this.rootView.findViewById(R.id.TextViewTRA);
        audioRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewAudioRecovery);
        documentRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewDocumentRecovery);
        photoBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewPhotoBin);
        videoRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewVideoRecovery);
        vidBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewVidBin);
        arBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewARBin);
        drBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewDRBin);


        // All eleven labels are set to black text, overriding whatever color the layout gives
        // them.
        photoRecoveryLabel.setTextColor(Color.BLACK);
        memorySaverLabel.setTextColor(Color.BLACK);
        fileHiderLabel.setTextColor(Color.BLACK);
        traLabel.setTextColor(Color.BLACK);
        audioRecoveryLabel.setTextColor(Color.BLACK);
        documentRecoveryLabel.setTextColor(Color.BLACK);
        photoBinLabel.setTextColor(Color.BLACK);
        videoRecoveryLabel.setTextColor(Color.BLACK);
        vidBinLabel.setTextColor(Color.BLACK);
        arBinLabel.setTextColor(Color.BLACK);
        drBinLabel.setTextColor(Color.BLACK);
        // Each button gets a new listener holding this fragment, and the listener class decides
        // the action; for example, PhotoRecoveryClickListener calls AppState.openPhotoRecovery.
        photoRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonPhotoRecovery);
        photoRecoveryButton.setOnClickListener(new PhotoRecoveryClickListener(this));
        fileHiderButton = (Button) this.rootView.findViewById(R.id.ButtonFileHider);
        // The file hider and memory saver listeners show an install dialog instead of calling an
        // AppState open method.
        fileHiderButton.setOnClickListener(new FileHiderClickListener(this));
        memorySaverButton = (Button) this.rootView.findViewById(R.id.ButtonMemorySaver);
        memorySaverButton.setOnClickListener(new MemorySaverClickListener(this));
        traButton = (Button) this.rootView.findViewById(R.id.ButtonTRA);
        traButton.setOnClickListener(new TraClickListener(this));
        videoRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonVideoRecovery);
        videoRecoveryButton.setOnClickListener(new VideoRecoveryClickListener(this));
        audioRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonAudioRecovery);
        audioRecoveryButton.setOnClickListener(new AudioRecoveryClickListener(this));
        photoBinButton = (Button) this.rootView.findViewById(R.id.ButtonPhotoBin);
        photoBinButton.setOnClickListener(new PhotoBinClickListener(this));
        vidBinButton = (Button) this.rootView.findViewById(R.id.ButtonVidBin);
        vidBinButton.setOnClickListener(new VidBinClickListener(this));
        documentRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonDocumentRecovery);
        documentRecoveryButton.setOnClickListener(new DocumentRecoveryClickListener(this));
        // The document recovery button is looked up again and given a second listener.
        // setOnClickListener keeps only the latest, so DocumentRecoveryRetryClickListener handles
        // its clicks; both listeners call openDocumentRecovery.
        documentRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonDocumentRecovery);
        documentRecoveryButton.setOnClickListener(new DocumentRecoveryRetryClickListener(this));
        drBinButton = (Button) this.rootView.findViewById(R.id.ButtonDRBin);
        drBinButton.setOnClickListener(new DrBinClickListener(this));
        arBinButton = (Button) this.rootView.findViewById(R.id.ButtonARBin);
        arBinButton.setOnClickListener(new ArBinClickListener(this));
        // Returned unattached, since the framework adds it to container.
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without a handle from the static initializer nothing is done; a failed reflective write
        // is only logged.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
                return;
            } catch (Exception e) {
                AppState.getInstance().log("Fragment_REC", "Error setting mChildFragmentManager field");
                return;
            }
        }
    }
}
