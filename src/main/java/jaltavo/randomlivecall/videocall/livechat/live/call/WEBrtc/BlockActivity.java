/*
 * Loads the current user's Blocked/<uid> children once, turns each into a {key, name} pair shown
 * in a RecyclerView, and deletes a child when its unblock button is tapped. The list is read a
 * single time at creation, so entries added elsewhere while the screen is open do not appear. The
 * in-memory list, the adapter and the empty view are kept in step: every change to blocked is
 * followed by notifyDataSetChanged and showEmptyState.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityBlockBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemBlockedUserBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;

/** Block list: the entries under Blocked/<uid> (written by the call screens), each with unblock. */
public class BlockActivity extends BaseActivity {
    private ActivityBlockBinding binding;
    private DatabaseReference blockRef;
    /** Each entry is {child key, display name}. */
    private final ArrayList<String[]> blocked = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows carry no state of their own; an anonymous ViewHolder wraps the inflated row,
            // and binding is redone in onBindViewHolder each time.
            return new RecyclerView.ViewHolder(ItemBlockedUserBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemBlockedUserBinding row = ItemBlockedUserBinding.bind(holder.itemView);
            String[] entry = blocked.get(position);
            row.txtUsername.setText(entry[1]);
            LetterAvatar.bind(row.proImage, entry[1]);
            // The listener captures this row's array itself, so unblock removes that exact entry
            // even if positions have shifted since binding.
            row.btnUnblock.setOnClickListener(v -> unblock(entry));
        }

        @Override
        public int getItemCount() {
            return blocked.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backimg.setOnClickListener(v -> finish());
        binding.recyclerBlockedUsers.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerBlockedUsers.setAdapter(adapter);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Signed out: blockRef stays null and the list stays empty, so no unblock button exists
        // that could use it.
        if (user == null) {
            showEmptyState();
            return;
        }
        blockRef = FirebaseDatabase.getInstance().getReference("Blocked").child(user.getUid());
        blockRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                blocked.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    String name = child.child("name").getValue(String.class);
                    // A child without a name string shows its key instead; example: a child keyed
                    // u42 with no name displays u42.
                    blocked.add(new String[]{child.getKey(), name != null ? name : child.getKey()});
                }
                adapter.notifyDataSetChanged();
                showEmptyState();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                showEmptyState();
            }
        });
    }

    private void unblock(String[] entry) {
        blockRef.child(entry[0]).setValue(null).addOnCompleteListener(this, task -> {
            // ArrayList.remove compares arrays by identity, so only the captured entry goes; a
            // second tap on the same row finds nothing and skips the refresh. A failed delete
            // leaves the list as it was.
            if (task.isSuccessful() && blocked.remove(entry)) {
                adapter.notifyDataSetChanged();
                showEmptyState();
            }
        });
    }

    private void showEmptyState() {
        // Database callbacks can arrive after the activity finishes, so the view is not touched
        // then.
        if (isFinishing() || isDestroyed()) return;
        binding.emptyView.setVisibility(blocked.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
