/*
 * Pools fixed-size byte allocations for reuse. Buffers are handed out by allocate and returned by
 * release or releaseArray, which push them onto a stack that allocate pops from before it creates
 * a new array. An optional initial block is carved into equal slices up front, and trim drops
 * pooled allocations beyond what the target buffer size still needs while keeping the
 * initial-block slices first. Every method that changes state is synchronized on the pool.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class BufferPool implements Allocator {
	private final boolean trimOnReset;
	private final int individualAllocationSize;
	@Nullable
	private final byte[] initialAllocationBlock;
	private final Allocation[] singleAllocationReleaseHolder;
	private int targetBufferSize;
	private int availableCount;
	private Allocation[] availableAllocations;
	private int allocatedCount;
	public BufferPool(boolean trimOnReset,int individualAllocationSize) {
		this(trimOnReset,individualAllocationSize,0);
	}
	public BufferPool(boolean trimOnReset,int individualAllocationSize,int initialAllocationCount) {
		Assertions.checkArgument(individualAllocationSize>0);
		Assertions.checkArgument(initialAllocationCount>=0);
		this.trimOnReset=trimOnReset;
		this.individualAllocationSize=individualAllocationSize;
		availableCount=initialAllocationCount;
		// Leaves room for 100 returned allocations beyond the initial ones before releaseArray
		// must grow the array.
		availableAllocations=new Allocation[initialAllocationCount+100];
		if(initialAllocationCount>0) {
			initialAllocationBlock=new byte[initialAllocationCount*individualAllocationSize];
			for(int i=0; i<initialAllocationCount; i++) {
				// All slices share one backing array; three 4096-byte slices start at offsets 0,
				// 4096 and 8192.
				availableAllocations[i]=new Allocation(initialAllocationBlock,i*individualAllocationSize);
			}
		}
		else
			initialAllocationBlock=null;
		// Reused by release instead of a new array per call, which works because both methods hold
		// the pool's lock.
		singleAllocationReleaseHolder=new Allocation[1];
	}
	public synchronized void setTargetBufferSize(int targetBufferSize) {
		// Only a lower target triggers trim; raising it leaves the pool as it is.
		boolean decrease=targetBufferSize<this.targetBufferSize;
		this.targetBufferSize=targetBufferSize;
		if(decrease)
			trim();
	}
	@Override
	public int getIndividualAllocationLength() {
		return individualAllocationSize;
	}
	@Override
	public synchronized Allocation allocate() {
		Allocation allocation;
		// Counts allocations currently handed out; getTotalBytesAllocated multiplies this count,
		// so pooled buffers are not included.
		allocatedCount++;
		if(availableCount>0) {
			allocation=Assertions.checkNotNull(availableAllocations[--availableCount]);
			availableAllocations[availableCount]=null;
		}
		else {
			allocation=new Allocation(new byte[individualAllocationSize],0);
		}
		return allocation;
	}
	@Override
	public synchronized void release(Allocation allocation) {
		singleAllocationReleaseHolder[0]=allocation;
		releaseArray(singleAllocationReleaseHolder);
	}
	@Override
	public synchronized void releaseArray(Allocation[] allocations) {
		// Grows to double the length, or to exactly what is needed if that is more, before the
		// returned allocations are copied in.
		if(availableCount+allocations.length>=availableAllocations.length)
			availableAllocations=Arrays.copyOf(availableAllocations,Math.max(availableAllocations.length*2,availableCount+allocations.length));
		for(Allocation allocation : allocations)
			availableAllocations[availableCount++]=allocation;
		allocatedCount-=allocations.length;
		// Wakes any threads waiting on this pool's monitor once allocations have been returned.
		notifyAll();
	}
	public synchronized void reset() {
		if(trimOnReset)
			setTargetBufferSize(0);
	}
	public synchronized int getTotalBytesAllocated() {
		return allocatedCount*individualAllocationSize;
	}
	@Override
	public synchronized void trim() {
		// Number of pooled allocations still worth keeping: a 10000-byte target with 4096-byte
		// slices gives ceil 3, and with 1 in use, 2 are kept.
		int targetAllocationCount=Math.max(0,ArrayUtil.ceilDivide(targetBufferSize,individualAllocationSize)-allocatedCount);
		if(targetAllocationCount>=availableCount)
			return;
		if(initialAllocationBlock!=null) {
			// Move allocations backed by the initial block to the front so they are kept
			int lowIndex=0;
			int highIndex=availableCount-1;
			while(lowIndex<=highIndex) {
				Allocation lowAllocation=Assertions.checkNotNull(availableAllocations[lowIndex]);
				if(lowAllocation.data==initialAllocationBlock) {
					lowIndex++;
				}
				else {
					Allocation highAllocation=Assertions.checkNotNull(availableAllocations[highIndex]);
					if(highAllocation.data!=initialAllocationBlock) {
						highIndex--;
					}
					else {
						availableAllocations[lowIndex]=highAllocation;
						availableAllocations[highIndex]=lowAllocation;
						highIndex--;
						lowIndex++;
					}
				}
			}
			// lowIndex now counts the initial-block slices, which are always kept because their
			// memory cannot be freed one by one.
			targetAllocationCount=Math.max(targetAllocationCount,lowIndex);
			if(targetAllocationCount>=availableCount)
				return;
		}
		// Nulls the dropped slots so the discarded arrays can be garbage collected.
		Arrays.fill(availableAllocations,targetAllocationCount,availableCount,null);
		availableCount=targetAllocationCount;
	}
}
