package app.patient.common.base.screens.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.models.signup_models.User;

import java.util.List;

/**
 * One row per account of the lookup: the organisation's logo and name and the account's user
 * name. A tap selects the account on the hosting list.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    public final ChooseAccountActivity chooseAccountPage;
    public final List<User> users;

    public AccountAdapter(ChooseAccountActivity chooseAccountPage, List<User> users) {
        this.chooseAccountPage = chooseAccountPage;
        this.users = users;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_choose_vp_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {
        User user = users.get(position);
        holder.nameText.setText(user.getOrganization().getName());
        holder.usernameText.setText(user.getUsername());
        holder.logoImage.errorImageRes = R.drawable.vp_hospital_avatar_icon;
        holder.logoImage.placeholderImageRes = R.drawable.vp_hospital_avatar_icon;
        holder.logoImage.loadImage(user.getOrganization().getLogo(), 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAccountPage.selectAccount(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public final CachedImageView logoImage;
        public final TextView nameText;
        public final TextView usernameText;

        public AccountViewHolder(View itemView) {
            super(itemView);
            logoImage = (CachedImageView) itemView.findViewById(R.id.imageViewAccountLogo);
            nameText = (TextView) itemView.findViewById(R.id.textViewAccountName);
            usernameText = (TextView) itemView.findViewById(R.id.textViewAccountUsername);
        }
    }
}
