/*
 * Records which puzzle indices have been played and starts over once every index is marked.
 */
package net.priralia.pressed;

import java.io.Serializable;

public class PlayedPuzzleState implements Serializable{
	
	private boolean[] mPlayedIndices;
	
	public PlayedPuzzleState(int size){
		mPlayedIndices = new boolean[size];
	}
	
	public void setPuzzlePlayed(int index){
		mPlayedIndices[index] = true;
		// Marking the last unplayed index clears every flag, including the one just set.
		if(haveAllPuzzlesBeenPlayed()){
			resetIndices();
		}
	}
	
	private void resetIndices(){
		mPlayedIndices = new boolean[mPlayedIndices.length]; 
	}
	
	public boolean hasPuzzleBeenPlayed(int index){
		return mPlayedIndices[index];
	}
	
	public boolean haveAllPuzzlesBeenPlayed(){
		for(int i = 0; i < mPlayedIndices.length; i++){
			if(!mPlayedIndices[i])return false;
		}
		return true;
	}
	
	/**
	 * For size 3 with only index 1 played, this gives 010.
	 */
	public String getStateStrings(){
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < mPlayedIndices.length; i++){
			if(!mPlayedIndices[i]){
				buf.append("0");
			}else{
				buf.append("1");
			}
		}
		return buf.toString();
	}
	
	public int getSize(){
		return mPlayedIndices.length;
	}
}
