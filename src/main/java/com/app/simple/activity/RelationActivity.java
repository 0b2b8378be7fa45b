/*
 * Works out the kinship title for a chain of relations entered one button at a time, such as
 * father then older brother. Each button appends a short code to chain and a label to names. The
 * equal button passes chain to title, which calls reduce to collapse it with pairwise rewrite
 * rules. title then looks the result up in TITLES, first exactly and then with sibling ages made
 * unknown. reduce applies rule to adjacent pairs until nothing changes, and a null from rule marks
 * the whole chain impossible. title, reduce and rule are static and use no activity state.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityRelationBinding;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RelationActivity extends BaseActivity<ActivityRelationBinding> {

    // Relation codes: father, mother, husband, wife, son, daughter, older/younger brother and sister,
    // and xb/xs for a brother or sister whose age against the other is unknown
    private static final List<String> MALE = Arrays.asList("f", "h", "s", "ob", "lb", "xb");
    /**
     * Any code here marks a brother or sister, with or without a known age.
     */
    private static final List<String> SIBLINGS = Arrays.asList("ob", "os", "lb", "ls", "xb", "xs");
    // Returned when no rule applies (compared by identity)
    private static final List<String> KEEP = new ArrayList<>();

    // Reduced chain of relations (from me) -> kinship title
    private static final String[][] TITLES = {
            {"", stringDecrypt("", 39)}, {"f", stringDecrypt("", 39)}, {"m", stringDecrypt("", 39)},
            {"h", stringDecrypt("", 39)}, {"w", stringDecrypt("", 39)}, {"s", stringDecrypt("", 39)},
            {"d", stringDecrypt("", 39)}, {"ob", stringDecrypt("", 39)}, {"os", stringDecrypt("", 39)},
            {"lb", stringDecrypt("", 39)}, {"ls", stringDecrypt("", 39)}, {"xb", stringDecrypt("", 39)},
            {"xs", stringDecrypt("", 39)},
            {"f,f", stringDecrypt("", 39)}, {"f,m", stringDecrypt("", 39)}, {"m,f", stringDecrypt("", 39)},
            {"m,m", stringDecrypt("", 39)}, {"f,f,f", stringDecrypt("", 39)}, {"f,f,m", stringDecrypt("", 39)},
            {"m,f,f", stringDecrypt("", 39)}, {"m,f,m", stringDecrypt("", 39)},
            {"f,ob", stringDecrypt("", 39)}, {"f,lb", stringDecrypt("", 39)}, {"f,xb", stringDecrypt("", 39)},
            {"f,xs", stringDecrypt("", 39)}, {"m,xb", stringDecrypt("", 39)}, {"m,xs", stringDecrypt("", 39)},
            {"f,ob,w", stringDecrypt("", 39)}, {"f,lb,w", stringDecrypt("", 39)}, {"f,xb,w", stringDecrypt("", 39)},
            {"f,xs,h", stringDecrypt("", 39)}, {"m,xb,w", stringDecrypt("", 39)}, {"m,xs,h", stringDecrypt("", 39)},
            {"f,xb,s", stringDecrypt("", 39)}, {"f,xb,d", stringDecrypt("", 39)}, {"f,xs,s", stringDecrypt("", 39)},
            {"f,xs,d", stringDecrypt("", 39)}, {"m,xb,s", stringDecrypt("", 39)}, {"m,xb,d", stringDecrypt("", 39)},
            {"m,xs,s", stringDecrypt("", 39)}, {"m,xs,d", stringDecrypt("", 39)},
            {"ob,w", stringDecrypt("", 39)}, {"lb,w", stringDecrypt("", 39)}, {"xb,w", stringDecrypt("", 39)},
            {"os,h", stringDecrypt("", 39)}, {"ls,h", stringDecrypt("", 39)}, {"xs,h", stringDecrypt("", 39)},
            {"xb,s", stringDecrypt("", 39)}, {"xb,d", stringDecrypt("", 39)}, {"xs,s", stringDecrypt("", 39)},
            {"xs,d", stringDecrypt("", 39)},
            {"s,w", stringDecrypt("", 39)}, {"d,h", stringDecrypt("", 39)}, {"s,s", stringDecrypt("", 39)},
            {"s,d", stringDecrypt("", 39)}, {"d,s", stringDecrypt("", 39)}, {"d,d", stringDecrypt("", 39)},
            {"h,f", stringDecrypt("", 39)}, {"h,m", stringDecrypt("", 39)}, {"w,f", stringDecrypt("", 39)},
            {"w,m", stringDecrypt("", 39)},
            {"h,ob", stringDecrypt("", 39)}, {"h,lb", stringDecrypt("", 39)}, {"h,xb", stringDecrypt("", 39)},
            {"h,xs", stringDecrypt("", 39)}, {"w,ob", stringDecrypt("", 39)}, {"w,lb", stringDecrypt("", 39)},
            {"w,xb", stringDecrypt("", 39)}, {"w,os", stringDecrypt("", 39)}, {"w,ls", stringDecrypt("", 39)},
            {"w,xs", stringDecrypt("", 39)},
    };

    /**
     * chain holds relation codes and names holds the matching labels; add, back and clear change
     * both together, so index i of one always pairs with index i of the other.
     */
    private final ArrayList<String> chain = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 39));
        binding.ctl.setSubtitle(stringDecrypt("", 39));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        MaterialButton[] buttons = {binding.father, binding.mother, binding.husband, binding.wife, binding.son,
                binding.daughter, binding.oldBrother, binding.oldSister, binding.littleBrother, binding.littleSister,
                binding.backButton, binding.acButton, binding.equal};
        for (MaterialButton button : buttons) {
            button.setText(stringDecrypt("", 39));
            button.setOnClickListener(new SecondaryActivityClickRouter(8, this));
        }
        // Draws the starting prompt for an empty chain.
        showInput();
    }

    private void showInput() {
        StringBuilder text = new StringBuilder(stringDecrypt("", 39));
        for (String name : names) {
            text.append(stringDecrypt("", 39)).append(name);
        }
        binding.input.setText(text);
        // Every edit clears the previous answer, so a result never stands beside a chain it was
        // not computed for.
        binding.result.setText("");
    }

    private void add(String code) {
        chain.add(code);
        names.add(stringDecrypt("", 39));
        showInput();
    }

    // Kinship title of the chain, or null when the chain is impossible or too far to name
    static String title(List<String> input) {
        // null from reduce means some pair in the chain is impossible, such as a man's husband.
        List<String> reduced = reduce(input);
        if (reduced == null) {
            return null;
        }
        String key = TextUtils.join(",", reduced);
        ArrayList<String> general = new ArrayList<>();
        for (String code : reduced) {
            // Example: a reduced f,ob,s gives key f,ob,s, which has no entry, and general key
            // f,xb,s, which does, so age-specific chains fall back to their unknown-age titles.
            general.add(code.equals("ob") || code.equals("lb") ? "xb" : code.equals("os") || code.equals("ls") ? "xs" : code);
        }
        String generalKey = TextUtils.join(",", general);
        // The exact key is tried against every entry before the general key is tried at all.
        for (String k : new String[]{key, generalKey}) {
            for (String[] entry : TITLES) {
                if (entry[0].equals(k)) {
                    return entry[1];
                }
            }
        }
        // Reached when the reduced chain is longer or rarer than the table covers.
        return null;
    }

    // Rewrites pairs of relations into shorter ones (a father's wife is a mother...) until none applies
    static List<String> reduce(List<String> input) {
        // Works on a copy, so the caller's chain is left untouched.
        ArrayList<String> list = new ArrayList<>(input);
        // A woman is the only one who can have a husband
        boolean selfMale = list.isEmpty() || !list.get(0).equals("h");
        // selfMale is fixed from the first original code and not recomputed; an empty chain counts
        // as male. Each rewrite turns two codes into at most one, so the loop ends after at most
        // size - 1 rewrites.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Scanning restarts from the front after every rewrite, so the leftmost pair that a
            // rule changes is always handled first.
            for (int i = 0; i + 1 < list.size(); i++) {
                // Example: in h,s,m the starting person is a woman; h,s becomes s, then s,m with a
                // woman before it cancels to empty, which is the title for the starting person.
                boolean prevMale = i == 0 ? selfMale : MALE.contains(list.get(i - 1));
                List<String> r = rule(list.get(i), list.get(i + 1), prevMale);
                if (r == null) {
                    return null;
                }
                if (r != KEEP) {
                    // The higher index is removed first so that i still points at a when it is
                    // removed.
                    list.remove(i + 1);
                    list.remove(i);
                    list.addAll(i, r);
                    changed = true;
                    break;
                }
            }
        }
        return list;
    }

    // prevMale: whether the person a is related to is a man
    private static List<String> rule(String a, String b, boolean prevMale) {
        // The checks run in order and the first match wins, so the impossible-spouse test must
        // stay ahead of the spouse rewrites.
        boolean aMale = MALE.contains(a);
        boolean aParent = a.equals("f") || a.equals("m");
        boolean aChild = a.equals("s") || a.equals("d");
        boolean aSpouse = a.equals("h") || a.equals("w");
        // A man's husband or a woman's wife makes the whole chain impossible; for example, f,h
        // returns null.
        if ((b.equals("h") && aMale) || (b.equals("w") && !aMale)) {
            return null;
        }
        if (aSpouse && (b.equals("h") || b.equals("w"))) {
            // h,w and w,h lead back to the person before them and vanish; same-sex pairs were
            // already rejected above.
            return Collections.emptyList();
        }
        if (aParent && (b.equals("h") || b.equals("w"))) {
            // Example: f,w becomes m and m,h becomes f.
            return Collections.singletonList(a.equals("f") ? "m" : "f");
        }
        if (aChild && b.equals("f")) {
            // A child's father is the person before it when that person is male, so both codes
            // drop; otherwise he is that woman's husband.
            return prevMale ? Collections.emptyList() : Collections.singletonList("h");
        }
        if (aChild && b.equals("m")) {
            return prevMale ? Collections.singletonList("w") : Collections.emptyList();
        }
        if (SIBLINGS.contains(a) && (b.equals("f") || b.equals("m"))) {
            // A sibling's parent is taken to be the same parent, so ob,f is just f.
            return Collections.singletonList(b);
        }
        if (aParent && (b.equals("s") || b.equals("d"))) {
            // A parent's child becomes a sibling of unknown age, since older or younger cannot be
            // told from the chain.
            return Collections.singletonList(b.equals("s") ? "xb" : "xs");
        }
        if (SIBLINGS.contains(a) && SIBLINGS.contains(b)) {
            // Example: ob,ob stays ob and lb,lb stays lb, while ob,ls or any pair with an unknown
            // age gives xb or xs by the sex of b.
            boolean older = a.startsWith("o") && b.startsWith("o");
            boolean younger = a.startsWith("l") && b.startsWith("l");
            return Collections.singletonList(older || younger ? b : MALE.contains(b) ? "xb" : "xs");
        }
        if (aChild && SIBLINGS.contains(b)) {
            // A child's sibling is another child of the same sex as b.
            return Collections.singletonList(MALE.contains(b) ? "s" : "d");
        }
        if (aSpouse && (b.equals("s") || b.equals("d"))) {
            // A spouse's child is kept as the same child code.
            return Collections.singletonList(b);
        }
        // No rule applies; the pair stays and the scan moves on to the next pair.
        return KEEP;
    }

    private void onClick(View view) {
        int id = view.getId();
        // xb and xs have no button; they only arise from reduce.
        if (id == R.id.father) {
            add("f");
        } else if (id == R.id.mother) {
            add("m");
        } else if (id == R.id.husband) {
            add("h");
        } else if (id == R.id.wife) {
            add("w");
        } else if (id == R.id.son) {
            add("s");
        } else if (id == R.id.daughter) {
            add("d");
        } else if (id == R.id.old_brother) {
            add("ob");
        } else if (id == R.id.old_sister) {
            add("os");
        } else if (id == R.id.little_brother) {
            add("lb");
        } else if (id == R.id.little_sister) {
            add("ls");
        } else if (id == R.id.back_button) {
            // Back on an empty chain just redraws the prompt.
            if (!chain.isEmpty()) {
                chain.remove(chain.size() - 1);
                names.remove(names.size() - 1);
            }
            showInput();
        } else if (id == R.id.ac_button) {
            chain.clear();
            names.clear();
            showInput();
        } else if (id == R.id.equal) {
            String title = title(chain);
            // A null title, from an impossible or unlisted chain, shows the fallback text.
            binding.result.setText(title != null ? title : stringDecrypt("", 39));
        }
    }

    public static void onRelationClick(RelationActivity activity, View view) {
        activity.onClick(view);
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x53)&0xff;int p=data[0]^0x1d;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
