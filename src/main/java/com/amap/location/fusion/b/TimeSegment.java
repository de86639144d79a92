/*
 * Turns readings taken at irregular times into six-channel values at each 40,000,000-step grid
 * point by straight-line interpolation between the two latest readings. update sorts each reading
 * into the earlier or later slot by comparing it with the next output time. Once both slots are
 * filled, it emits every grid point up to the later reading to the OutputListener and then shifts
 * later into earlier.
 */
package com.amap.location.fusion.b;

public class TimeSegment {
    private long lastOutputTime=-1;
    private final static int FREQUENCY = 25;
    private final static long TIME_INTERVAL = 1000000000 / FREQUENCY;
    private OutputListener owner;
    private final SegmentSample earlier;
    private final SegmentSample later;
    float[] interpolated=new float[6];

    /**
     * 输入有时间差异，那么需要补齐中间的序列，所有时间按40毫秒对齐
     * */
    public TimeSegment(OutputListener owner){
        this.owner=owner;
        earlier=new SegmentSample();
        later=new SegmentSample();
    }
    /**
     * A timestamp of 0 marks an empty slot, so a reading at time 0 is treated as absent.
     */
    public void update(long timestamp, float[] values){
        if(lastOutputTime<0){//首次设置
            setNextBoundary(timestamp);
        }
        //分区放置
        if(timestamp<lastOutputTime){
            earlier.set(timestamp,values);
        }else{
            later.set(timestamp,values);
        }
        //时间差太大，跳过
        if(later.timestamp>0 && earlier.timestamp>0&&later.timestamp-earlier.timestamp>5 * TIME_INTERVAL){//时间差
            earlier.copyFrom(later);
            later.copyFrom(null);
            setNextBoundary(timestamp);
        }
        //两边都存在，才可以继续
        if(later.timestamp>0 && earlier.timestamp>0){
            long diff=later.timestamp-earlier.timestamp;
            long outputTime=lastOutputTime;
            // Example: readings at 50,000,000 and 100,000,000 with the grid at 80,000,000 emit one
            // value at 80,000,000 using fraction 0.6, after which the next output time is
            // 120,000,000.
            while (outputTime<=later.timestamp){
                for(int i=0;i<6;i++){
                    float y2 = later.values[i];
                    float y1 = earlier.values[i];
                    interpolated[i]=y1+((float) ((outputTime-earlier.timestamp)/ (double)diff))*(y2-y1);
                }
                if(owner!=null){
                    owner.onInterpolated(outputTime,interpolated);
                }
                lastOutputTime=outputTime;
                outputTime+=TIME_INTERVAL;
            }
            earlier.copyFrom(later);
            later.copyFrom(null);
            // Steps past the last emitted point so the next pair does not produce it again.
            lastOutputTime+=TIME_INTERVAL;
        }

    }

    private void setNextBoundary(long timestamp) {
        if (timestamp % TIME_INTERVAL == 0) {
            lastOutputTime = timestamp + TIME_INTERVAL;
        } else {
            lastOutputTime = (long) Math.ceil((double) timestamp / TIME_INTERVAL) * TIME_INTERVAL;
        }
    }

    public interface OutputListener {
        void onInterpolated(long timestamp, float[] values);
    }
    public static class SegmentSample {
        long timestamp;
        float[] values = new float[6];

        public void copyFrom(SegmentSample other) {
            if(other!=null){
                set(other.timestamp,other.values);
            }else{
                this.timestamp=0;
            }

        }

        public void set(long timestamp, float[] values) {
            this.timestamp = timestamp;
            if (values.length <= this.values.length) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        }
    }
}
