/*
 * Builds and drives the rows of a team selection list: standalone teams, groups of two or more
 * teams that expand to show their own team rows, one-team groups shown as plain rows, and a
 * synthetic events row that is always last. Selection lives in one shared list of plain team ids
 * and group ids. Every change to that list is also reported to the listener as a key prefixed
 * "TEAM:" or "TEAM_GROUP:", or as the bare events id. The constructor first replays saved
 * subscriptions to the listener and then builds the row list that every bind reads. All click
 * handlers pass through one shared debounce before changing anything.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.team_groups.TeamGroupSupport;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.group_level.TeamBaseObject;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.ViewHolder> {

  private Context context;
  /**
   * Mixed TeamGroup and Team entries from the data service; the constructor appends the synthetic
   * events team to it.
   */
  private List<TeamBaseObject> teamBaseObjects;
  private SegmentsAdapter.OnSegmentItemSelectedListener listener;
  /**
   * Team ids and group ids share this list, so every lookup is by bare id; the TEAM: and
   * TEAM_GROUP: prefixes exist only in listener calls.
   */
  private List<String> selectedTeams;
  /**
   * Starts at construction time, so a tap within 250 ms of creating the adapter is ignored by
   * clickTooSoon.
   */
  private long lastClickTime = System.currentTimeMillis();
  public static int TEAM_TYPE = 0;
  public static int GROUP_TYPE = 1;
  /**
   * Stored as the tag of a group's select-all label to record what its next tap does: "all"
   * selects every team, "none" clears them.
   */
  private static String STATE_SELECT_ALL = "all";
  private static String STATE_SELECT_NONE = "none";
  /**
   * Row list read by every bind and count call; getItems stands in an empty list while this is
   * still null.
   */
  private List<TeamGroupSupport.SortedDataBase> sortedData;

  /**
   * Toggles a row bound as a single team. A group with exactly one team is bound this way too, and
   * its only team stands in for it. The group id is never added here, but it is removed when that
   * team is deselected.
   */
  private void toggleListItemSelection(ViewHolder holder, int pos) {
    TeamGroupSupport.SortedDataBase item = getItems().get(pos);
    TeamGroupSupport.SortedTeam sd;

    if(item.isGroupedData()) {
      TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup) item;
      // Wrapping the group's first team lets the code below treat a one-team group exactly like a
      // standalone team.
      sd = new TeamGroupSupport.SortedTeam(sg.teams.get(0));
    } else {
      sd = (TeamGroupSupport.SortedTeam)item;
    }

    if (selectedTeams.contains(sd.team.getId())) {
      holder.checkMark.setVisibility(View.INVISIBLE);
      // The events row is reported by its bare id, matching how the constructor replays it.
      if(sd.getId().equalsIgnoreCase("EVENT")) {
        listener.onSegmentItemDeselected(sd.team.getId());
      } else {
        listener.onSegmentItemDeselected("TEAM:" + sd.team.getId());
      }
      selectedTeams.remove(sd.team.getId());
      // Clearing the group id as well keeps a one-team group from staying marked after its only
      // team is deselected.
      if (item.isGroupedData()) {
        String groupId = ((TeamGroupSupport.SortedGroup) item).group.getId();
        if (selectedTeams.contains(groupId)) {
          listener.onSegmentItemDeselected("TEAM_GROUP:" + groupId);
          selectedTeams.remove(groupId);
        }
      }
    } else {
      holder.checkMark.setVisibility(View.VISIBLE);
      if(sd.getId().equalsIgnoreCase("EVENT")) {
        listener.onSegmentItemSelected(sd.team.getId());
      } else {
        listener.onSegmentItemSelected("TEAM:" + sd.team.getId());
      }
      selectedTeams.add(sd.team.getId());
    }
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    TeamGroupSupport.SortedGroup sg;
    TeamGroupSupport.SortedDataBase g = getItems().get(position);
    if(g.isGroupedData()) {
      sg = (TeamGroupSupport.SortedGroup)g;
    } else {
      sg = null;
    }

    // This size test matches getItemViewType, so only GROUP_TYPE rows reach bindGroupViewHolder
    // and its GroupItemViewHolder cast holds.
    if (sg != null && sg.teams.size() > 1) {
      bindGroupViewHolder(g, holder);
    } else {
      TeamGroupSupport.SortedTeam sd;

      if(sg!=null) {
        sd = new TeamGroupSupport.SortedTeam(sg.teams.get(0));
      } else {
        sd = (TeamGroupSupport.SortedTeam)g;
      }

      holder.segmentIcon.setVisibility(View.VISIBLE);

      String teamId = sd.team.getId();
      if (!Strings.isNullOrEmpty(teamId)) {

        // The events row has no stored team to load an icon from, so it gets the default drawable.
        if(teamId.equalsIgnoreCase("EVENT")) {
          FS.Resources_setImageResource(holder.segmentIcon,R.drawable.ic_team_default);
        } else {
          // The icon comes from the data service's copy of the team; when that lookup returns
          // null, no image is loaded here.
          Team newTeam = App.dataService().fetchTeam(teamId);
          if (newTeam != null) {
            ImageUriLoaderFactory.configure()
                .source(newTeam.getSportIconImage())
                .placeholder(R.drawable.ic_team_default)
                .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                .load(holder.segmentIcon);
          }
        }
      }

      holder.segmentIcon.setColorFilter(context.getResources().getColor(R.color.black_87_percent));
      holder.segmentTitle.setText(sd.team.getTitle());

      // The position is read when the click happens, not taken from the bind argument, so it stays
      // correct after rows move.
      holder.itemRow.setOnClickListener((view) -> {
        if (clickTooSoon()){
          return;
        }
        toggleListItemSelection(holder, holder.getAdapterPosition());
        handleSingleItemAccessibility(holder);
      });

      if (selectedTeams.contains(sd.team.getId())) {
        holder.checkMark.setVisibility(View.VISIBLE);
      } else {
        holder.checkMark.setVisibility(View.INVISIBLE);
      }

      // handleSingleItemAccessibility reads holder.teamId, so it must be set before that call.
      holder.teamId = teamId;
      handleSingleItemAccessibility(holder);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TEAM_TYPE) {
      View v = LayoutInflater.from(context).inflate(R.layout.segment_manager_item_layout, parent, false);
      return new ViewHolder(v);
    } else {
      View v = LayoutInflater.from(context).inflate(R.layout.segment_manager_group_item, parent, false);
      return new GroupItemViewHolder(v);
    }
  }

  /**
   * Used for team rows inside an expanded group: it flips the checkmark and list membership and
   * always reports a TEAM: key, while the caller handles the group id.
   */
  private void toggleListItemSelection(ImageView view, String teamId) {
    if (selectedTeams.contains(teamId)) {
      view.setVisibility(View.INVISIBLE);
      listener.onSegmentItemDeselected("TEAM:" + teamId);
      selectedTeams.remove(teamId);
    } else {
      view.setVisibility(View.VISIBLE);
      listener.onSegmentItemSelected("TEAM:" + teamId);
      selectedTeams.add(teamId);
    }

  }

  /**
   * teamId is filled in by onBindViewHolder and read back when the row's content description is
   * built.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout itemRow;
    ImageView segmentIcon;
    TextView segmentTitle;
    ImageView checkMark;
    String teamId;

    public ViewHolder(View v) {
      super(v);
      itemRow = (v.findViewById(R.id.item_row_container));
      segmentIcon = (v.findViewById(R.id.segmentIcon));
      segmentTitle = (v.findViewById(R.id.itemTitle));
      checkMark = (v.findViewById(R.id.itemCheckMark));
    }
  }

  /**
   * Order matters: saved selections are replayed before rows are built, and the events row is
   * appended only after empty groups have been filtered out.
   */
  public MyTeamsAdapter(Context context, SegmentsAdapter.OnSegmentItemSelectedListener listener) {
    this.context = context;
    this.teamBaseObjects = App.dataService().fetchAllTeamsForSegmentManagerWithGroups();
    this.listener = listener;
    this.selectedTeams = AppUtils.getSubscribedTeams(context);
    // Group ids are gathered so the replay below can tell which saved ids belong to groups.
    List<TeamGroup> groups = App.dataService().fetchAllTeamGroups();
    List<String> ids = new ArrayList<>();

    for(TeamGroup g : groups) {
      ids.add(g.getId());
    }

    // For example, saved ids g1 (a group), t5 and EVENT reach the listener as TEAM_GROUP:g1,
    // TEAM:t5 and EVENT.
    for(String id : selectedTeams) {
      if(ids.contains(id)) {
        listener.onSegmentItemSelected("TEAM_GROUP:"+id);
      } else {
        if(id.equalsIgnoreCase("EVENT")) {
          listener.onSegmentItemSelected(id);
        } else {
          listener.onSegmentItemSelected("TEAM:" + id);
        }
      }
    }


    List<TeamGroupSupport.SortedDataBase> items = new ArrayList<>();
    Map<String, TeamGroupSupport.SortedGroup> teamGroupMap = new HashMap<>();
    School school = App.dataService().fetchSchool();

    // Rows keep source order. The first entry with a given group id creates that group's row;
    // later entries with the same id are merged into it.
    for(TeamBaseObject tb : teamBaseObjects) {
      if(tb.isGroup()) {
        if(teamGroupMap.containsKey(tb.getId())) {
          TeamGroupSupport.SortedGroup sg = teamGroupMap.get(tb.getId());
          sg.putGroup((TeamGroup)tb);
        } else {
          TeamGroupSupport.SortedGroup sg = new TeamGroupSupport.SortedGroup((TeamGroup)tb);
          teamGroupMap.put(tb.getId(), sg);
          items.add(sg);
        }
      } else {
        Team team = (Team)tb;
        // With team groups disabled, a team is listed on its own row even when it has a group id.
        if(EnabledFeaturesUtil.isTeamGroupsEnabled(school)) {
          if(!Strings.isNullOrEmpty(team.getGroupId())) {
            // The team's group must already be in teamGroupMap, meaning it must appear earlier in
            // teamBaseObjects.
            TeamGroupSupport.SortedGroup sg = teamGroupMap.get(team.getGroupId());
            sg.addTeam(team);
          } else {
            TeamGroupSupport.SortedTeam td = new TeamGroupSupport.SortedTeam(team);
            items.add(td);
          }
        } else {
          TeamGroupSupport.SortedTeam td = new TeamGroupSupport.SortedTeam(team);
          items.add(td);
        }
      }
    }

    // Groups that ended up with no teams are left out, so no empty group row is shown.
    sortedData = new ArrayList<>();
    for(TeamGroupSupport.SortedDataBase d : items) {
      if(d.isGroupedData()) {
        TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup)d;
        if(sg.getTeamCount() > 0) {
          sortedData.add(d);
        }
      } else {
        sortedData.add(d);
      }
    }

//    Special events entry, appended at the end of the list
    Team e = new Team();
    e.setName(context.getString(R.string.events));
    e.setId("EVENT");

    TeamGroupSupport.SortedTeam eTd = new TeamGroupSupport.SortedTeam(e);
    teamBaseObjects.add(e);
    sortedData.add(eTd);
  }

  /**
   * Builds the expandable group row. It fills one child row per team, sets the count and
   * select-all label from current selection, and wires the select-all and expand taps.
   */
  private void bindGroupViewHolder(TeamGroupSupport.SortedDataBase g, ViewHolder h) {

    TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup)g;

    GroupItemViewHolder gvh = ((GroupItemViewHolder)h);
    gvh.segmentIcon.setVisibility(View.VISIBLE);

    if (sg.group.getSportIconImage() != null) {
      ImageUriLoaderFactory.configure()
          .source(sg.group.getSportIconImage())
          .placeholder(R.drawable.ic_team_default)
          .strategy(ImageLoadingStrategy.CENTER_INSIDE)
          .load(gvh.segmentIcon);
    }

    gvh.segmentIcon.setColorFilter(context.getResources().getColor(R.color.black_87_percent));
    gvh.segmentTitle.setText(sg.group.getTitle());
    // A recycled holder still holds the child rows of an earlier group, so they are cleared before
    // new ones are added.
    gvh.teamItems.removeAllViews();


    int currentTeamCount = 0;
    for (Team team : sg.teams) {
      boolean teamIsSelected = false;
      if (selectedTeams.contains(team.getId())) {
        currentTeamCount = currentTeamCount + 1;
        teamIsSelected = true;
      }
      // Each call also rewrites groupCount from the data service; the text set below after the
      // loop is the one that remains.
      setupTeamRowView(team, sg.group.getId(), teamIsSelected, gvh.teamItems, gvh.groupCount, sg.teams.size(), sg.group, gvh.selectAllText, sg, gvh);
    }

    int total = sg.teams.size();
    String teamsString = context.getString(R.string.teams);
    // With 2 of 5 teams selected, this reads 2/5 followed by the teams string.
    gvh.groupCount.setText(currentTeamCount + "/" + total + " " + teamsString);
    gvh.groupCount.setTag(currentTeamCount);
    gvh.groupCount.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

    // The label offers select-all unless every team is already selected; the tag records which
    // state it shows.
    if (currentTeamCount < sg.teams.size()) {
      gvh.selectAllText.setText(context.getString(R.string.select_all) + " " + sg.group.getTitle());
      gvh.selectAllText.setTag(STATE_SELECT_ALL);
    } else {
      gvh.selectAllText.setText(context.getString(R.string.select_none) + " " + sg.group.getTitle());
      gvh.selectAllText.setTag(STATE_SELECT_NONE);
    }

    gvh.selectAllContainer.setOnClickListener(view -> {
      if (clickTooSoon()) {
        return;
      }

      boolean clearSelection = false;

      // The tag, not the label text, decides the action. A tap in the "all" state selects
      // everything and switches the label to select-none.
      if (((String) gvh.selectAllText.getTag()).equalsIgnoreCase(STATE_SELECT_ALL)) {
        gvh.selectAllText.setText(context.getString(R.string.select_none) + " " + sg.group.getTitle());
        gvh.selectAllText.setTag(STATE_SELECT_NONE);
        clearSelection = false;
      } else {
        gvh.selectAllText.setText(context.getString(R.string.select_all) + " " + sg.group.getTitle());
        gvh.selectAllText.setTag(STATE_SELECT_ALL);
        clearSelection = true;
      }

      // The group id is added or removed together with its teams, so it stays in step with the
      // group as a whole.
      if (clearSelection) {
        listener.onSegmentItemDeselected("TEAM_GROUP:" + sg.group.getId());
        selectedTeams.remove(sg.group.getId());
        changeGroupCountToAllOrNone(gvh.groupCount, 0, sg.teams.size());
        handleGroupAccessibility(gvh, 0, sg);
      } else {
        listener.onSegmentItemSelected("TEAM_GROUP:"+sg.group.getId());
        if (!selectedTeams.contains(sg.group.getId())) selectedTeams.add(sg.group.getId());
        changeGroupCountToAllOrNone(gvh.groupCount, sg.teams.size(), sg.teams.size());
        handleGroupAccessibility(gvh, sg.teams.size(), sg);
      }

      // Each child's tag is the team id set in setupTeamRowView, which is how this loop finds the
      // team behind each row.
      for (int index = 0; index < gvh.teamItems.getChildCount(); index++) {
        View vvv = gvh.teamItems.getChildAt(index);
        RelativeLayout itemView = (RelativeLayout) vvv;
        ImageView checkmarkView = itemView.findViewById(R.id.itemCheckMark);
        String currentTeamId = (String) itemView.getTag();
        if (clearSelection) {
          checkmarkView.setVisibility(View.INVISIBLE);
          listener.onSegmentItemDeselected("TEAM:" + currentTeamId);
          selectedTeams.remove(currentTeamId);
        } else {
          checkmarkView.setVisibility(View.VISIBLE);
          listener.onSegmentItemSelected("TEAM:" + currentTeamId);
          // selectedTeams is a List, so the contains check keeps ids from being added twice.
          if (!selectedTeams.contains(currentTeamId)) selectedTeams.add(currentTeamId);
        }

        TextView teamTitle = itemView.findViewById(R.id.itemTitle);
        handleGroupSingleItemAccessibility(selectedTeams.contains(currentTeamId), teamTitle);
      }
    });

    // The select-all container's visibility doubles as the expanded flag; the arrow is rotated 90
    // degrees while expanded.
    gvh.groupNameContainer.setOnClickListener(view -> {
      if (gvh.selectAllContainer.getVisibility() == View.GONE) {
        gvh.toggle.setRotation(90);
        gvh.selectAllContainer.setVisibility(View.VISIBLE);
        gvh.teamItems.setVisibility(View.VISIBLE);
      } else {
        gvh.toggle.setRotation(0);
        gvh.selectAllContainer.setVisibility(View.GONE);
        gvh.teamItems.setVisibility(View.GONE);
      }
    });

    handleGroupAccessibility(gvh, currentTeamCount, sg);
  }


  /**
   * Sets the group count for the all and none cases without recounting; the tag keeps the same
   * number as the text.
   */
  private void changeGroupCountToAllOrNone(TextView groupCount, int count, int groupSize) {
    groupCount.setTag(new Integer(count));
    groupCount.setText(count + "/" + groupSize + " " + context.getString(R.string.teams));
  }


  /**
   * Counts selected teams from a fresh data-service fetch of the group's teams rather than from
   * the row's own list. It writes count/total and returns the count so callers can decide the
   * group's state.
   */
  private int changeGroupCountTotalByGroup(TeamGroup group, TextView textView) {
    List<Team> teams = App.dataService().fetchTeamsByGroupId(group.getId());
    int selectedCount = 0;
    for (Team t : teams) {

      if (selectedTeams.contains(t.getId())) {
          selectedCount++;
      }
    }

    textView.setText(selectedCount + "/" + teams.size() + " " + context.getString(R.string.teams));
    return selectedCount;
  }

  public class GroupItemViewHolder extends ViewHolder {
    TextView selectAllText;
    RelativeLayout selectAllContainer;
    LinearLayout teamItems;
    TextView groupCount;
    ImageView toggle;
    RelativeLayout groupNameContainer;

    public GroupItemViewHolder(View v) {
      super(v);
      selectAllText = v.findViewById(R.id.select_all_text);
      selectAllContainer = v.findViewById(R.id.select_all_container);
      teamItems = v.findViewById(R.id.active_team_items);
      groupCount = v.findViewById(R.id.active_group_count);
      toggle = v.findViewById(R.id.toggle);
      groupNameContainer = v.findViewById(R.id.group_name_container);
    }
  }

  /**
   * One timestamp is shared by all rows, and rejected taps do not move it. Taps at 0, 100, 200 and
   * 300 ms are accepted, rejected, rejected, then accepted again, since 300 − 0 ≥ 250.
   */
  private boolean clickTooSoon() {
    long thisClickTime = System.currentTimeMillis();
    long diffInMs = thisClickTime - lastClickTime;
    boolean tooSoon = diffInMs < 250;
    if(!tooSoon) {
      lastClickTime = thisClickTime;
    }

    return tooSoon;
  }


  /**
   * Changes only selectedTeams and the listener; the checkmarks already on screen change when rows
   * are next bound. Group ids are cleared along with their teams.
   */
  public void deselectAll() {
    for(TeamGroupSupport.SortedDataBase item : sortedData) {
      if(item.isGroupedData()) {
        TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup)item;
        if(selectedTeams.contains(sg.group.getId())) {
          listener.onSegmentItemDeselected("TEAM_GROUP:" + sg.group.getId());
          selectedTeams.remove(sg.group.getId());
        }

        for(Team t : sg.teams) {
          if(selectedTeams.contains(t.getId())) {
            listener.onSegmentItemDeselected("TEAM:" + t.getId());
            selectedTeams.remove(t.getId());
          }
        }
      } else {
          TeamGroupSupport.SortedTeam t = (TeamGroupSupport.SortedTeam)item;
          if(selectedTeams.contains(t.team.getId())) {
            listener.onSegmentItemDeselected("TEAM:" + t.team.getId());
            selectedTeams.remove(t.team.getId());
          }
      }
    }
  }

  /**
   * Adds each group id and every team id not yet present. The contains checks keep the list free
   * of duplicates and avoid repeat listener calls.
   */
  public void selectAll() {
    // check the sorted data
    for(TeamGroupSupport.SortedDataBase item : sortedData) {
      if(item.isGroupedData()) {
          TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup)item;
          if(!selectedTeams.contains(sg.group.getId())) {
            listener.onSegmentItemSelected("TEAM_GROUP:"+ sg.group.getId());
            selectedTeams.add(sg.group.getId());
          }

          for(Team t : sg.teams) {
            if(!selectedTeams.contains((t.getId()))) {
              listener.onSegmentItemSelected("TEAM:" + t.getId());
              selectedTeams.add(t.getId());
            }
          }

      } else {
          TeamGroupSupport.SortedTeam st = (TeamGroupSupport.SortedTeam) item;
          if(!selectedTeams.contains(st.team.getId())) {
            listener.onSegmentItemSelected("TEAM:"+ st.team.getId());
            selectedTeams.add(st.team.getId());
          }
      }
    }
  }


  @Override
  public int getItemViewType(int position) {
    if (getItems().get(position).isGroupedData()) {
      TeamGroupSupport.SortedDataBase g = getItems().get(position);

      if (((TeamGroupSupport.SortedGroup)g).teams.size() == 1) {
        return TEAM_TYPE;
      } else {
        return GROUP_TYPE;
      }
    } else {
      return TEAM_TYPE;
    }
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  /**
   * Returns an empty list while sortedData is null, so the count and bind calls never dereference
   * null.
   */
  private List<TeamGroupSupport.SortedDataBase> getItems() {
    return sortedData == null? Collections.emptyList() : sortedData;
  }

  /**
   * The content description is the title, a space, then the selected or not-selected string, based
   * on the id stored in the holder.
   */
  private void handleSingleItemAccessibility(ViewHolder holder) {
    String teamId = holder.teamId;
    boolean visibilityGroupCount = selectedTeams.contains(teamId);
    StringBuilder builder = new StringBuilder();
    builder.append(holder.segmentTitle.getText());
    builder.append(" ");

    if(visibilityGroupCount) {
      builder.append(context.getString(R.string.selected));
    } else {
      builder.append(context.getString(R.string.not_selected));
    }
    holder.segmentTitle.setContentDescription(builder.toString());
  }

  private void handleGroupSingleItemAccessibility(boolean visibilityGroupCount, TextView teamTitle) {
    StringBuilder builder = new StringBuilder();
    builder.append(teamTitle.getText());
    builder.append(" ");
    if(visibilityGroupCount) {
      builder.append(context.getString(R.string.selected));
    } else {
      builder.append(context.getString(R.string.not_selected));
    }
    teamTitle.setContentDescription(builder.toString());
  }

  /**
   * Describes the group as its title, the selected count, the "of" string, the team total and the
   * "selected" string; with 2 of 5 chosen the numbers read 2 and 5. It then refreshes each child
   * row.
   */
  private void handleGroupAccessibility(GroupItemViewHolder gvh, int groupTotal, TeamGroupSupport.SortedGroup sg) {

    StringBuilder sb = new StringBuilder();
    sb.append(gvh.segmentTitle.getText());
    sb.append(" ");
    sb.append(groupTotal);
    sb.append(" ");
    sb.append(context.getString(R.string.of));
    sb.append(" ");
    sb.append(sg.teams.size());
    sb.append(" ");
    sb.append(context.getString(R.string.selected));
    gvh.segmentTitle.setContentDescription(sb.toString());

    for (int index = 0; index < gvh.teamItems.getChildCount(); index++) {
      View itemView = gvh.teamItems.getChildAt(index);

      String teamId = (String) itemView.getTag();

      // Child rows without a team id tag are skipped.
      if(!Strings.isNullOrEmpty(teamId)) {
        TextView teamTitle = itemView.findViewById(R.id.itemTitle);
        handleGroupSingleItemAccessibility(selectedTeams.contains(teamId), teamTitle);
      }

    }
  }

  /**
   * Inflates one team row inside an expanded group, tags it with the team id, and wires its tap to
   * onTeamRowClick with everything that handler needs to update the group's labels.
   */
  private void setupTeamRowView(Team t, String groupId, boolean isSelected, LinearLayout targetLayout, TextView groupCount, int teamSize, TeamGroup group, TextView selectAllText, TeamGroupSupport.SortedGroup sg, GroupItemViewHolder holder) {


    // With no parent given, the row is inflated without layout params from a parent and gets its
    // params when addView runs below.
    View v = LayoutInflater.from(context).inflate(R.layout.segment_manager_item_layout, null);
    ImageView segmentIcon = v.findViewById(R.id.segmentIcon);
    segmentIcon.setVisibility(View.VISIBLE);
    RelativeLayout itemRowContainer = v.findViewById(R.id.item_row_container);
    TextView segmentTitle = v.findViewById(R.id.itemTitle);
    ImageView checkMark = v.findViewById(R.id.itemCheckMark);
    View divider = v.findViewById(R.id.item_divider);
    divider.setVisibility(View.VISIBLE);

    String teamId = t.getId();
    // The select-all loop and handleGroupAccessibility read this tag back to find the row's team.
    v.setTag(teamId);

    if (!Strings.isNullOrEmpty(teamId)) {
      ImageUriLoaderFactory.configure()
          .source(t.getSportIconImage())
          .placeholder(R.drawable.ic_team_default)
          .strategy(ImageLoadingStrategy.CENTER_INSIDE)
          .load(segmentIcon);
    }
    segmentIcon.setColorFilter(context.getResources().getColor(R.color.black_87_percent));
    segmentTitle.setText(t.getTitle());
    itemRowContainer.setOnClickListener(null);
    itemRowContainer.setOnClickListener((view -> onTeamRowClick(t, checkMark, group, groupCount, groupId, selectAllText, teamSize, holder, sg, segmentTitle, view)));

    if (isSelected) {
      checkMark.setVisibility(View.VISIBLE);
    } else {
      checkMark.setVisibility(View.INVISIBLE);
    }

    changeGroupCountTotalByGroup(group, groupCount);
    handleGroupSingleItemAccessibility(isSelected, segmentTitle);
    targetLayout.addView(v);
  }

  /**
   * Deselecting removes the group id only once no team of the group remains selected, and always
   * restores the select-all label. Selecting adds the group id on the first selected team and
   * switches to select-none only when the count equals teamSize. For example, choosing the third
   * team of three gives a count of 3, so the label flips.
   */
  private void onTeamRowClick(Team t, ImageView checkMark, TeamGroup group, TextView groupCount, String groupId, TextView selectAllText, int teamSize, GroupItemViewHolder holder, TeamGroupSupport.SortedGroup sg, TextView teamTitleText, View view) {
    boolean groupIsSelected = false;
    if (clickTooSoon()) {
      return;
    }

    int groupTeamCount;

    if(selectedTeams.contains(t.getId())) {
      toggleListItemSelection(checkMark, t.getId());
      groupTeamCount = changeGroupCountTotalByGroup(group, groupCount);

      if (groupTeamCount == 0) {
        listener.onSegmentItemDeselected("TEAM_GROUP:" + groupId);
        selectedTeams.remove(groupId);
      }

      selectAllText.setText(context.getString(R.string.select_all) + " " + group.getTitle());
      selectAllText.setTag(STATE_SELECT_ALL);
      groupIsSelected = false;

    } else {
      toggleListItemSelection(checkMark, t.getId());

      groupTeamCount = changeGroupCountTotalByGroup(group, groupCount);

      if (!selectedTeams.contains(groupId)) {
        listener.onSegmentItemSelected("TEAM_GROUP:"+ groupId);
        selectedTeams.add(groupId);
      }

      if (groupTeamCount == teamSize) {
        selectAllText.setText(context.getString(R.string.select_none) + " " + group.getTitle());
        selectAllText.setTag(STATE_SELECT_NONE);
      }

      // This flag describes the tapped team's new state, which is what the row's content
      // description needs.
      groupIsSelected = true;
    }

    handleGroupAccessibility(holder, groupTeamCount, sg);
    handleGroupSingleItemAccessibility(groupIsSelected, teamTitleText);
  }

  /**
   * Counts every id in the list, so group ids and the events id add to the total; a fully selected
   * group of two teams counts 3.
   */
  public int getSelectedItemCount() {
    return this.selectedTeams.size();
  }

  /**
   * Ignores group ids: for groups only their teams are checked, and single rows are checked by
   * their row id. Once any miss sets the flag to false, nothing resets it.
   */
  public boolean isAllSelected() {
    boolean selected = true;
    for(TeamGroupSupport.SortedDataBase d : sortedData) {
      if(d.isGroupedData()) {
        TeamGroupSupport.SortedGroup sg = (TeamGroupSupport.SortedGroup)d;
        for(Team t : sg.teams) {
          if(!selectedTeams.contains(t.getId())) {
            selected = false;
            break;
          }
        }
      } else {
        if(!selectedTeams.contains(d.getId())) {
          selected = false;
          break;
        }
      }
    }

    return selected;
  }
}
