/*
 * Builds an in-memory directed graph of station codes from a city's neighbors table and runs
 * shortest-path searches over it. setRouteFinder clears both maps, loads the rows, applies edited
 * transfer times, then passes each row to addLink, which registers both codes in spots and files
 * the row under spotLinks[start][end]. The two search methods share these maps and differ only in
 * how they price an edge; both return the chain of link rows from start to goal, or null when the
 * goal is never reached. init must run once before getInstance returns anything but null.
 */
package com.ixlalix.jihachul.route;

import android.content.Context;

import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.util.DatabaseUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IdRouteFinder {

	/**
	 * Node set: each code seen in an accepted link maps to itself, so an id and its "name" are the
	 * same string throughout the searches.
	 */
	private Map<Object, Object> spots = null;
	/**
	 * Adjacency: start code maps to a map of end code to the full link row; a later row for the
	 * same pair replaces the earlier one.
	 */
	private Map<Object, Object> spotLinks = null;
	private String mCity_lan;
	
	private String TAG = "IdRouteFinder";
	
	/**
	 * Set only by init; until then getInstance returns null.
	 */
	private static IdRouteFinder instance;

	private Context context;
			
	private IdRouteFinder(){}
	private IdRouteFinder(Context context){
		this.context = context;
		
		spots = new HashMap<Object, Object>();
		spotLinks = new HashMap<Object, Object>();

	}
	
	public static IdRouteFinder getInstance() { return instance; }
	
	public Map<Object, Object> getSpotLinks() {
		return spotLinks;
	}
	
	public int linkCount() {
		return spotLinks.size();
	}
	
	/**
	 * Rows whose code or next_code fails isValidString or contains "|" are dropped silently and
	 * add no node.
	 */
	public void addLink(Map<Object, Object> alink) {
		String startIdentifier = (String)alink.get("code");
		String endIdentifier   = (String)alink.get("next_code");
		if (StringUtil.isValidString(startIdentifier) && StringUtil.isValidString(endIdentifier) && !startIdentifier.contains("|") && !endIdentifier.contains("|")) {
			spots.put(startIdentifier, startIdentifier);
			spots.put(endIdentifier, endIdentifier);
			
			// Only logs this one pair; it has no effect on the graph.
			if(startIdentifier.equalsIgnoreCase("100") &&
			   endIdentifier.equalsIgnoreCase("101")){
				IdLog.d(TAG, "alink " + alink);
			}
			
			if(spotLinks.get(startIdentifier) == null) {
				Map<Object, Object> alinks = new HashMap<Object, Object>();
				alinks.put(endIdentifier, alink);
				spotLinks.put(startIdentifier, alinks);				
			} else {
				Map<Object, Object> alinks = (Map<Object, Object>)spotLinks.get(startIdentifier);
				alinks.put(endIdentifier, alink);				
			}
		}
	}
	
	/**
	 * Uses the same validation as addLink and also registers both codes in spots, so a lookup can
	 * add nodes that have no links.
	 */
	public Map<Object, Object> getLink(Map<Object, Object> alink) {
		String startIdentifier = (String)alink.get("code");
		String endIdentifier   = (String)alink.get("next_code");
		if (StringUtil.isValidString(startIdentifier) && StringUtil.isValidString(endIdentifier) && !startIdentifier.contains("|") && !endIdentifier.contains("|")) {
			spots.put(startIdentifier, startIdentifier);
			spots.put(endIdentifier, endIdentifier);
			
			if(startIdentifier.equalsIgnoreCase("100") &&
			   endIdentifier.equalsIgnoreCase("101")){
				IdLog.d(TAG, "alink " + alink);
			}
			
			if(spotLinks.get(startIdentifier) == null) {
				return null;
			} else {
				Map<Object, Object> alinks = (Map<Object, Object>)spotLinks.get(startIdentifier);
				return (Map<Object, Object>)alinks.get(endIdentifier);				
			}
		}
		return null;
	}
	
	/**
	 * Only the first call creates the instance; contexts passed later are ignored.
	 */
	public static void init(Context context){
		if(instance == null){
			instance = new IdRouteFinder(context);
		}
	}
	
	public void setRouteFinder(String city){
		mCity_lan = city;
		// Clearing first keeps nodes and links of a previously loaded city out of the new graph.
		setClearAll();
		
		ArrayList<HashMap<String,Object>> links = new ArrayList<HashMap<String,Object>>();
		
		DatabaseUtil.getInstance().query(mCity_lan + ".db", "select * from neighbors order by rowid asc", links);

		// Edited transfer times override the stored distance (scaled by 6)
		TransferEditedStore tes = new TransferEditedStore(this.context, city);
		int a;
		
		// Each neighbor row is compared with every edited transfer (case-insensitive on both
		// codes); on a match the row's distance becomes the edited value times 6, e.g. 3 becomes
		// 18, and when several transfers match, the last one wins.
		ArrayList<HashMap<String, Object>> transfers = new ArrayList<HashMap<String,Object>>((ArrayList) tes.getTransferTimeAll());
		for(HashMap<String, Object> alink : links){
			String s1 = (String)alink.get("code"),
				   s2 = (String)alink.get("next_code");
			for(HashMap<String, Object> trans : transfers){
				String ts1 = (String)trans.get("code"),
					   ts2 = (String)trans.get("next_code");
				if(s1.equalsIgnoreCase(ts1) && s2.equalsIgnoreCase(ts2)){
					links.get(links.indexOf(alink)).remove("distance");
					a = (int)((int)trans.get("distance")) * 6;
					links.get(links.indexOf(alink)).put("distance", a);
				}
			}
		}
		
		// Runs after the overrides so the stored rows already carry the edited distances.
		for (HashMap<String,Object> alink : links) {
			addLink((Map<Object, Object>)(Map)alink);
		}
		IdLog.d(TAG, "size of Route "+spots.size());
	}
	
	public void setClearAll(){
		spots.clear();
		spotLinks.clear();
	}
	
	public ArrayList<HashMap<Object, Object>> fastestRouteFromSpotToSpot(String startIdentifier, String goalIdentifier) {
		// An empty graph is reloaded using the city from the last setRouteFinder call.
		if(spots.size() == 0)
			setRouteFinder(mCity_lan);
		Map<Object, Object> unvisitedSpots = new HashMap<Object, Object>(spots);
		Map<Object, Number> distances = new HashMap<Object, Number>();
		Map<Object, Object> previousSpots = new HashMap<Object, Object>();
		// -1 marks unreached; it is tested with equals before any numeric comparison.
		Integer infinitivie = -1;
		
		for (Object aSpotID : unvisitedSpots.keySet()) {
			distances.put(aSpotID, infinitivie);
		}
		// The start gets 0 even if it is not a node; then no unvisited key has a reached value,
		// the loop stops at once and the result is null.
		distances.remove(startIdentifier);
		distances.put(startIdentifier, 0);
	
		String curSpotID = null;
		String preSpotID = null;
		
		while (unvisitedSpots.size() > 0) {
			// Takes the reached, unvisited node with the lowest cost; null means every remaining
			// node is unreachable.
			curSpotID = (String)keyOfSmallestValueWithInKey(distances, unvisitedSpots.keySet());
			if (curSpotID == null) {
				break; // 모든 연결된 노드를 체크하였다.
			}
			String curSpotName = (String)spots.get(curSpotID);
			if (curSpotID.equalsIgnoreCase(goalIdentifier)) break; // 현재 체크하고 있는 노드가 목표 노드이다.
			unvisitedSpots.remove(curSpotID);
			Set<Object> neighborSpotsID = neighborsOfSpotWithIdentifier(curSpotID);
			if (neighborSpotsID == null) continue;
			for (Object neighborSpotID : neighborSpotsID) {

				// The previous link is the one from this node's predecessor to it, so consecutive
				// links can be priced together; for the start there is no predecessor and the
				// lookup gives null.
				Number neighborDistance = distances.get(curSpotID).floatValue() + distanceFromSpotToNeighboringSpot(curSpotName, (String) neighborSpotID, linkFromSpotToNeighboringSpot((String) previousSpots.get(curSpotName), curSpotName)).floatValue();
				Number killedDistance = distances.get(neighborSpotID);
				
				// Updated costs are Floats, so equals(-1) only matches the initial Integer marker,
				// never a stored cost.
				if (killedDistance.equals(infinitivie) || (neighborDistance.floatValue() < killedDistance.floatValue())) { // 더 짧은 거리의 값이 발견된 경우
					distances.put(neighborSpotID, neighborDistance);
					previousSpots.put(neighborSpotID, curSpotName);
				}
			}
		}
		
		ArrayList<HashMap<Object, Object>> route = null;
		// curSpotID equals the goal only when the loop broke on it; reaching the end any other way
		// yields null.
		if (curSpotID != null && curSpotID.equalsIgnoreCase(goalIdentifier)) { // 최단 경로를 성공적으로 찾았다.
			route = new ArrayList<HashMap<Object, Object>>();
			ArrayList<String> spotsID = new ArrayList<String>();
			spotsID.add(goalIdentifier);
			String spotID = goalIdentifier;

			// Collected from goal back to start
			while ((spotID = (String)previousSpots.get(spotID)) != null) {
				spotsID.add(spotID);
			}
			
			for (int i = spotsID.size() - 1; i >= 0; i--) {
				curSpotID = spotsID.get(i);
				int nextIndex = i - 1;
				preSpotID = (nextIndex < 0 ? null : spotsID.get(nextIndex));
				spotLinks.containsKey(curSpotID);
				if (StringUtil.isValidString(preSpotID)) {
					route.add(this.linkFromSpotToNeighboringSpot(curSpotID, preSpotID));
				}
			}
		}
		
		return route;
	}
	
	// Same search as fastestRouteFromSpotToSpot, but line changes are weighted heavily
	public ArrayList<HashMap<Object, Object>> fastestAndChangelessRouteFromSpotToSpot(String startIdentifier, String goalIdentifier) {

		// Unlike fastestRouteFromSpotToSpot, edges are priced by
		// distanceExchangeFromSpotToNeighboringSpot with no knowledge of the previous link, and
		// the goal test is case-sensitive.
		if(spots.size() == 0)
			setRouteFinder(mCity_lan);
		Map<Object, Object> unvisitedSpots = new HashMap<Object, Object>(spots);
		Map<Object, Number> distances = new HashMap<Object, Number>();
		Map<Object, Object> previousSpots = new HashMap<Object, Object>();
		
		Integer infinitivie = -1;
		
		for (Object aSpotID : unvisitedSpots.keySet()) {
			distances.put(aSpotID, infinitivie);
		}
		distances.put(startIdentifier, 0);
	
		String curSpotID = null;
		String preSpotID = null;
		
		while (unvisitedSpots.size() > 0) {
			curSpotID = (String)keyOfSmallestValueWithInKey(distances, unvisitedSpots.keySet());
			if (curSpotID == null) {
				break; // 모든 연결된 노드를 체크하였다.
			}
			String curSpotName = (String)spots.get(curSpotID);
			if (curSpotID.equals(goalIdentifier))
				break; // 현재 체크하고 있는 노드가 목표 노드이다.
			unvisitedSpots.remove(curSpotID);
			Set<Object> neighborSpotsID = neighborsOfSpotWithIdentifier(curSpotID);
			if (neighborSpotsID == null) continue;
			for (Object neighborSpotID : neighborSpotsID) {
				// Links that distanceExchangeFromSpotToNeighboringSpot treats as line changes cost
				// an extra 1000 each, so fewer changes beat shorter time.
				Number neighborDistance = distances.get(curSpotID).floatValue() + distanceExchangeFromSpotToNeighboringSpot(curSpotName, (String) neighborSpotID).floatValue();
				Number killedDistance = distances.get(neighborSpotID);
				if (killedDistance.equals(infinitivie)
						|| (neighborDistance.floatValue() < killedDistance.floatValue())) { // 더
																							// 짧은
																							// 거리의
																							// 값이
																							// 발견된
																							// 경우
					distances.put(neighborSpotID, neighborDistance);
					previousSpots.put(neighborSpotID, curSpotName);
				}
			}
		}

		ArrayList<HashMap<Object, Object>> route = null;
		if (curSpotID != null && curSpotID.equals(goalIdentifier)) { // 최단 경로를
																		// 성공적으로
																		// 찾았다.
			route = new ArrayList<HashMap<Object, Object>>();
			ArrayList<String> spotsID = new ArrayList<String>();
			spotsID.add(goalIdentifier);
			String spotID = goalIdentifier;

			// Collected from goal back to start
			while ((spotID = (String) previousSpots.get(spotID)) != null) {
				spotsID.add(spotID);
			}
			for (int i = spotsID.size() - 1; i >= 0; i--) {
				curSpotID = (String) spotsID.get(i);
				int nextIndex = i - 1;
				preSpotID = (nextIndex < 0 ? null : spotsID.get(nextIndex));
				if (StringUtil.isValidString(preSpotID)) {
					route.add(linkFromSpotToNeighboringSpot(curSpotID, preSpotID));
				}
			}
		}
		
		return route;
	}
	
	/**
	 * Every key in keys has an entry in dict because distances is filled from spots; values are
	 * compared by intValue, so 2.7 and 2.2 tie at 2 and the key met first in iteration order is
	 * kept.
	 */
	private Object keyOfSmallestValueWithInKey(Map<Object, Number> dict, Set<Object> keys) {
		Object keyWithSmallestValue = null;
		Integer infinity = -1;
		Number smallestValue = null;
		for (Object key : keys) {
			Number value = dict.get(key);
			if (value.equals(infinity))
				continue;
			if (smallestValue == null || smallestValue.intValue() > value.intValue()) {
				smallestValue = value;
				keyWithSmallestValue = key;
			}
		}
		return keyWithSmallestValue;
	}
	
	/**
	 * Returns null for an unknown id, which the searches treat as a node with no neighbors.
	 */
	private Set<Object> neighborsOfSpotWithIdentifier(String identifier) {
		String spotName = (String)spots.get(identifier);
		if (spotName == null) {
			return null;
		} else {
			return this.neighborsOfSpot(spotName);
		}
	}
	
	/**
	 * End codes are mapped through spots, which addLink always fills for them, so the set holds
	 * codes.
	 */
	private Set<Object> neighborsOfSpot(String spotName) {
		Map<Object, Object> alinks = (Map<Object, Object>)spotLinks.get(spotName);
		if (alinks == null) {
			return null;
		}
		Set<Object> result = new HashSet<Object>();
		
		Set<Object> aspotLinks = alinks.keySet();
		for (Object endSpotName : aspotLinks) {
			Object endSpotIDName = spots.get(endSpotName);
			result.add(endSpotIDName);
		}
		return result;
	}

	/**
	 * Null when start has no outgoing links or no link to end.
	 */
	private HashMap<Object, Object> linkFromSpotToNeighboringSpot(String start, String end) {
		Map<Object, Object> aspotLinks = (Map<Object, Object>)spotLinks.get(start);
		if (aspotLinks == null) {
			return null;
		}else{
			return (HashMap<Object, Object>)aspotLinks.get(end);
		}
	}
	
	/**
	 * Cost is the row's distance (0 when distanceZero is true) plus 4 plus penalty; the row's own
	 * penalty is replaced by 90 when this link and the previous one both have node_type 1, e.g.
	 * distance 120 gives 120 + 4 + 90 = 214.
	 */
	private Number distanceFromSpotToNeighboringSpot(String start, String end, HashMap<Object, Object> preLink){
		Map<Object, Object> link = linkFromSpotToNeighboringSpot(start, end);
		int penalty = 0;
		boolean distanceZero = false;
		Integer distance = null;
		
		if(link.containsKey("penalty")){
			penalty = (int)link.get("penalty");
		}
		
		if(link.containsKey("distanceZero")){
			if((boolean)link.get("distanceZero")){
				distance = 0;
				distanceZero = true;
			}
		}
		
		if(preLink != null && preLink != null){
			if(link.containsKey("node_type") && preLink.containsKey("node_type")){
				int node_type = (int)(link.get("node_type"));
				int nextType = (int)(preLink.get("node_type"));
				if(node_type == 1 && nextType == 1)
					penalty = 90;
			}
		}
		
		if(!distanceZero)
			distance = (int)link.get("distance");
		
		if(link != null){
			distance = distance + 4 + penalty;
		}
		return distance;
	}

	private Number distanceExchangeFromSpotToNeighboringSpot(String start, String end){
		Map<Object, Object> link = linkFromSpotToNeighboringSpot(start, end);
		int node_type = (int)(link.get("node_type"));
		Integer distance = null;
		String line = (String)link.get("line");
		String nextLine = (String)link.get("next_line");
		String code = (String)link.get("code");
		String endCode = (String)link.get("next_code");
		int penalty = 0;
		
		if(node_type > 1)
			node_type = 0;
		else{
			if(line.equals("2") && nextLine.equals("2")){
				if((code.equals("211") && endCode.contains("211-")) ||
						(code.contains("211-") && endCode.equals("211"))){
					node_type = 1;
				}else if((code.equals("234") && endCode.contains("234-")) ||
						(code.contains("234-") && endCode.equals("234"))){
					node_type = 1;
				}
			}else if(line.equals("5") && nextLine.equals("5")){
				if(code.contains("548") && endCode.equals("548")){
					node_type = 0;
				}else if(code.contains("548") && endCode.equals("P549") ||
						(code.contains("P549") && endCode.equals("548"))){
					node_type = 1;
				}
			}
		}

		if(link != null){
			// A stored distance of 0 returns 0 at once, skipping the 4, the change weight and the
			// penalty.
			if(link.containsKey("distance") && (int)link.get("distance") == 0){
				return (Integer)link.get("distance");
			}
		}
		
		if(link.containsKey("penalty"))
			penalty = (int)link.get("penalty");
		
		if(link.containsKey("distanceZero") && (boolean)link.get("distanceZero"))
			distance = 0;
		else
			distance = (int)link.get("distance");

		// A distanceZero link likewise costs nothing.
		if(distance == 0)
			return distance;
		
		if(link != null){
			distance = distance + 4 + node_type * 1000 + penalty;
		}
		
		// Logs the code pair and the final cost of every priced edge.
		if(distance != null){
			IdLog.d("[DEBUG]", "=====================================");
			IdLog.d("[DEBUG]", "code : " + link.get("code"));
			IdLog.d("[DEBUG]", "next_code : " + link.get("next_code"));
			IdLog.d("[DEBUG]", distance.toString());
			IdLog.d("[DEBUG]", "=====================================");
		}
		return distance;
	}

	@Override
	protected void finalize() throws Throwable {
		// Empties both maps before dropping them.
		spots.clear();
		spotLinks.clear();
		spots = null;
		spotLinks = null;
		
		super.finalize();
	}
	
	/**
	 * Sums distance + 4 over the rows that have a distance, without the penalties or change
	 * weights used in the searches; route must not be null.
	 */
	public static float length(ArrayList<HashMap<Object, Object>> route){
		
		float distance = 0;
		
		for(HashMap<Object, Object> asdf : route){
			if(asdf.get("distance") != null)
				distance += ((Number)asdf.get("distance")).floatValue() + 4;
		}
			
		return distance;
	}
	
}
