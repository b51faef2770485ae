package app.patient.common.base.screens.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;
import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;
import com.privonex.health.hppatient.home.login_flow.models.Organization;

import java.util.List;

/**
 * One row per organisation a new user can register with. A tap opens the sign-up form for that
 * organisation, the way a single organisation does on its own.
 */
public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder> {

    public final ChooseNewAccountActivity chooseNewAccountPage;
    public final List<Organization> organizations;

    public OrganizationAdapter(ChooseNewAccountActivity chooseNewAccountPage, List<Organization> organizations) {
        this.chooseNewAccountPage = chooseNewAccountPage;
        this.organizations = organizations;
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_choose_new_vp_account, parent, false);
        return new OrganizationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrganizationViewHolder holder, int position) {
        final Organization organization = organizations.get(position);
        holder.nameText.setText(organization.getName());
        holder.logoImage.errorImageRes = R.drawable.vp_hospital_avatar_icon;
        holder.logoImage.placeholderImageRes = R.drawable.vp_hospital_avatar_icon;
        holder.logoImage.loadImage(organization.getLogo(), 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chooseNewAccountPage, MelsaVelSignUpMoreField.class);
                intent.putExtra("id", organization.getId());
                chooseNewAccountPage.startActivity(intent);
                chooseNewAccountPage.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return organizations != null ? organizations.size() : 0;
    }

    public static class OrganizationViewHolder extends RecyclerView.ViewHolder {
        public final CachedImageView logoImage;
        public final TextView nameText;

        public OrganizationViewHolder(View itemView) {
            super(itemView);
            logoImage = (CachedImageView) itemView.findViewById(R.id.imageViewOrganizationLogo);
            nameText = (TextView) itemView.findViewById(R.id.textViewOrganizationName);
        }
    }
}
