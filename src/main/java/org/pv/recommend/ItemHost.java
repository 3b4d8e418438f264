package org.pv.recommend;

interface ItemHost {
}
