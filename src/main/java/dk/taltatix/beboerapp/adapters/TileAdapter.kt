/*
 * Maps each TileIdentifier in the given list to a title, an icon and a navigation destination, and
 * shows an optional count badge for each tile. Counts are kept in a map inside the adapter, so
 * setBadge can run before or after the tiles are bound, and the next bind reads whatever count is
 * stored. A tap navigates to the tile's destination with no arguments.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemTileCellBinding
import dk.taltatix.beboerapp.models.TileIdentifier

/** Tiles of the home and self-service screens: each opens its screen and may show a badge. */
class TileAdapter(private val tiles: List<TileIdentifier>, private val navController: NavController) :
    RecyclerView.Adapter<TileAdapter.ViewHolder>() {

    /**
     * Badge count for each tile; a tile with no entry shows as zero.
     */
    private val badges = HashMap<TileIdentifier, Int>()

    class ViewHolder(val binding: ItemTileCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The count is stored even for a tile that is not in this list, in which case indexOf gives -1
     * and no row is redrawn; otherwise the first row holding the tile is rebound.
     */
    fun setBadge(tile: TileIdentifier, count: Int) {
        badges[tile] = count
        val position = tiles.indexOf(tile)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTileCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = tiles[position]
        // This when is used as a value and has no else branch, so every TileIdentifier needs a
        // branch here, and a new identifier will not compile until one is added.
        val (title, icon, destination) = when (tile) {
            TileIdentifier.MyTasks -> Triple(R.string.tile_my_tasks, R.drawable.ic_tile_tasks, R.id.nav_browse_tasks)
            TileIdentifier.Messages -> Triple(R.string.tile_messages, R.drawable.ic_tile_messages, R.id.nav_browse_messages)
            TileIdentifier.SelfService_MyApplications -> Triple(R.string.tile_my_applications, R.drawable.ic_tile_applications, R.id.nav_selfservice_myapplications)
            TileIdentifier.SelfService_Termination -> Triple(R.string.tile_termination, R.drawable.ic_tile_termination, R.id.nav_selfservice_termination)
            TileIdentifier.SelfService_Installations -> Triple(R.string.tile_installations, R.drawable.ic_tile_installations, R.id.nav_selfservice_installations)
            TileIdentifier.SelfService_Parabole -> Triple(R.string.tile_parabole, R.drawable.ic_tile_parabole, R.id.nav_selfservice_parabole)
            TileIdentifier.SelfService_Dog -> Triple(R.string.tile_dog, R.drawable.ic_tile_dog, R.id.nav_selfservice_dog)
            TileIdentifier.SelfService_Cat -> Triple(R.string.tile_cat, R.drawable.ic_tile_cat, R.id.nav_selfservice_cat)
            TileIdentifier.SelfService_OtherAnimals -> Triple(R.string.tile_other_animals, R.drawable.ic_tile_otheranimals, R.id.nav_selfservice_otheranimals)
            TileIdentifier.SelfService_Complaint -> Triple(R.string.tile_complaint, R.drawable.ic_tile_complaint, R.id.nav_selfservice_complaint)
            // LatestTask reuses the MyTasks icon and destination and differs only in its title.
            TileIdentifier.LatestTask -> Triple(R.string.home_latest_task, R.drawable.ic_tile_tasks, R.id.nav_browse_tasks)
            TileIdentifier.Economy_Rent -> Triple(R.string.tile_economy_rent, R.drawable.ic_tile_rent, R.id.nav_economy_leaserent)
            TileIdentifier.Economy_AccountOverview -> Triple(R.string.tile_economy_account, R.drawable.ic_tile_account, R.id.nav_economy_leaseaccountoverview)
            TileIdentifier.Economy_Laundry -> Triple(R.string.tile_economy_laundry, R.drawable.ic_tile_laundry, R.id.nav_economy_laundryconsumption)
            TileIdentifier.Economy_Maintenance -> Triple(R.string.tile_economy_maintenance, R.drawable.ic_tile_maintenance, R.id.nav_economy_leasemaintenance)
        }

        holder.binding.title.setText(title)
        holder.binding.icon.setImageResource(icon)
        val count = badges[tile] ?: 0
        holder.binding.badge.text = count.toString()
        // Example: a count of 3 shows "3", while 0, a negative count or no entry hides the badge
        // but keeps its space.
        holder.binding.badge.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { navController.navigate(destination) }
    }

    override fun getItemCount(): Int = tiles.size
}
